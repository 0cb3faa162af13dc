/*
 * Static wrapper that forwards the given Insets unchanged to the builder's
 * setMandatorySystemGestureInsets.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsCompatHelper {
    public static void setMandatorySystemGestureInsets(
            WindowInsets.Builder insetsBuilder, Insets mandatorySystemGestureInsets) {
        insetsBuilder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets);
    }
}
