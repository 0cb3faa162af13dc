/*
 * Static wrapper that sets the tappable element insets on a WindowInsets.Builder.
 */
package talnolor;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class TappableInsetsHelper {

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

}
