/*
 * Interface that creates a popup handle anchored to a view and reports whether it is enabled.
 */
package talnolor;

import android.view.View;

public interface PointerHandler {
    PopupHandle create(View anchor, boolean dismissOnBackPress, long transitionDurationMillis, float elevation, float cornerRadius, boolean clippingEnabled, DensityScope enterTransition, float layerId);

    boolean isEnabled();
}
