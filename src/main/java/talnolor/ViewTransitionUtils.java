package talnolor;

import android.view.View;

/**
 * Passes a visibility value to View.setTransitionVisibility on the given view.
 */
public final class ViewTransitionUtils {
    public static void applyTransitionVisibility(int i, View v) {
        v.setTransitionVisibility(i);
    }
}
