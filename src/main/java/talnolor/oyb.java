/*
 * Maps an int to a localized Compose UI string by reading the current Context from the composer
 * and looking up one of seven resources.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.R;

public final class oyb {
    public static final String a(int i, r61 composer) {
        composer.y(androidx.compose.ui.platform.d.a_3);
        Resources resources =
                ((Context) composer.y(androidx.compose.ui.platform.d.b_3)).getResources();
        // The checks run in order 0 to 6 using cyb.a. For example, an i that matches 2 returns the
        // close_sheet string, and an i that matches none of the seven returns the empty string.
        String str = cyb.a(i, 0) ? resources.getString(R.string.navigation_menu) :
                cyb.a(i, 1) ? resources.getString(R.string.close_drawer) :
                        cyb.a(i, 2) ? resources.getString(R.string.close_sheet) :
                                cyb.a(i, 3) ? resources.getString(
                                        R.string.default_error_message) :
                                        cyb.a(i, 4) ? resources.getString(
                                                R.string.dropdown_menu) :
                                                cyb.a(i, 5) ? resources.getString(
                                                        R.string.range_start) :
                                                        cyb.a(i, 6) ? resources.getString(
                                                                R.string.range_end) : "";
        return str;
    }
}
