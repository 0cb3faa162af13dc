/*
 * Static pass-throughs to MobileShopPrefs for boolean and string preferences keyed by
 * MobileShopPrefKey, with no checks or conversion added on the way.
 */
package de.rendavia.mticket.common;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

public final class SharedPrefUtils {

    private SharedPrefUtils() {
    }

    public static boolean getBoolean(Context context, MobileShopPrefKey key, boolean defaultValue) {
        return MobileShopPrefs.getBoolean(context, key, defaultValue);
    }

    /**
     * The value is a boxed Boolean, so a null can be passed on to MobileShopPrefs.put.
     */
    public static void setBoolean(Context context, MobileShopPrefKey key, Boolean value) {
        MobileShopPrefs.put(context, key, value);
    }

    public static void setString(Context context, MobileShopPrefKey key, String value) {
        MobileShopPrefs.put(context, key, value);
    }
}
