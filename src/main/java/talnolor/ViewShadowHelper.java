/*
 * Sets the spot shadow color of the view's outline; View.setOutlineSpotShadowColor exists from
 * Android API level 28.
 */
package talnolor;

import android.view.View;

public final class ViewShadowHelper {
    public static void setShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
