/*
 * Sets appearance bit 16 on the system bars. The bit is passed as both value and mask, so other
 * appearance bits keep their state.
 */
package talnolor;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerHelper2 {

    public static void setNavigationBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

}
