/*
 * Stores library settings by enum key name in one private preferences file, converting every value
 * to its string form on write and parsing it back in the typed getters. The put variants all
 * funnel into put, and the get variants into getString, so a value can be read back as any type
 * that can parse its text.
 */
package de.rendavia.mticket.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's preferences. Every value is kept as its string form, so a value put as one type
 * can be read as another (a time put as string is read with getLong).
 */
public final class MobileShopPrefs {

    private static final String NAME = "tickeos_mobileshop";

    private MobileShopPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, MobileShopPrefKey key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null value removes the key instead of storing the text null, so later reads return the
        // caller's default.
        if (value == null) {
            editor.remove(key.name());
        } else {
            // Example: putBoolean with true stores the text true, and an int 5 stores the text 5.
            editor.putString(key.name(), String.valueOf(value));
        }
        editor.apply();
    }

    public static void putString(Context context, MobileShopPrefKey key, String value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, MobileShopPrefKey key, boolean value) {
        put(context, key, value);
    }

    public static void putValue(Context context, MobileShopPrefKey key, Object value) {
        put(context, key, value);
    }

    public static void setValue(Context context, MobileShopPrefKey key, Object value) {
        put(context, key, value);
    }

    public static String getString(Context context, MobileShopPrefKey key, String defaultValue) {
        return prefs(context).getString(key.name(), defaultValue);
    }

    public static String getValue(Context context, MobileShopPrefKey key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, MobileShopPrefKey key, boolean defaultValue) {
        String value = getString(context, key, null);
        // parseBoolean gives true only for true in any letter case; any other stored text yields
        // false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int getInt(Context context, MobileShopPrefKey key, int defaultValue) {
        String value = getString(context, key, null);
        // Text that is not an int, such as a number too large for int, falls back to the default.
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Returns a boxed Long, so the default, and thus the result, may be null.
     */
    public static Long getLong(Context context, MobileShopPrefKey key, Long defaultValue) {
        String value = getString(context, key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * True also for a key whose text the typed getters cannot parse.
     */
    public static boolean contains(Context context, MobileShopPrefKey key) {
        return prefs(context).contains(key.name());
    }

    public static void remove(Context context, MobileShopPrefKey key) {
        prefs(context).edit().remove(key.name()).apply();
    }

    public static void removeValue(Context context, MobileShopPrefKey key) {
        remove(context, key);
    }
}
