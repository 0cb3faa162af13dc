/*
 * Static wrapper over WindowInsetsController for the status-bar appearance.
 */
package talnolor;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerHelper {

    public static void clearStatusBarsAppearance(final WindowInsetsController insetsController)  {
        // Clears the light status bar appearance
        final int mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // Only bits in the mask change, so other appearance flags keep their values.
        insetsController.setSystemBarsAppearance(0, mask);
    }
}
