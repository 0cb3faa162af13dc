package talnolor;

import android.graphics.Rect;

/**
 * Finds the target of a tooltip that has no fixed view.
 */
public interface TooltipCallback {
    /** Writes the target's bounds on screen into rect; false when there is none. */
    boolean getTarget(Rect rect);
}
