/*
 * Sets a view's outline ambient shadow color, which View supports from API level 28.
 */
package talnolor;

import android.view.View;

public final class ViewOutlineHelper {

    public static void setAmbientShadowColor(int i, View view) {
        view.setOutlineAmbientShadowColor(i);
    }
}
