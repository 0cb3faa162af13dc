/*
 * Opens the app-wide preferences file whose name is the package name plus "_preferences".
 */
package talnolor;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesUtils {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // For package x.y, the file is "x.y_preferences". Mode 0 is MODE_PRIVATE, so only this app
        // can read it.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }
}
