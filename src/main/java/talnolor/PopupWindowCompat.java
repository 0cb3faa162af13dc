/*
 * Static helpers that call the PopupWindow methods of the same names straight through, with no
 * fallback or checks. A null window throws NullPointerException.
 */
package talnolor;

import android.widget.PopupWindow;

public final class PopupWindowCompat {

    public static boolean isOverlapAnchor(PopupWindow window) {
        return window.getOverlapAnchor();
    }
    public static int getWindowLayoutType(PopupWindow window) {
        return window.getWindowLayoutType();
    }
    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        window.setOverlapAnchor(overlapAnchor);
    }
    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        window.setWindowLayoutType(layoutType);
    }
}
