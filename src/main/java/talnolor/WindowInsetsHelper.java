/*
 * Sets the appearance bits selected by mask 16 (APPEARANCE_LIGHT_NAVIGATION_BARS) to 0 and leaves
 * all other bits unchanged.
 */
package talnolor;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void clearLightAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
