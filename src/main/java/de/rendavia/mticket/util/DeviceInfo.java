/*
 * Tells whether a class can be loaded by name, and describes the device and Android release as one
 * line of text.
 */
package de.rendavia.mticket.util;

import android.content.Context;
import android.os.Build;

/**
 * What the device and the build offer.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initializes the class it finds. Only ClassNotFoundException is
            // caught, so other loading errors reach the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean checkClass(String className) {
        return isClassAvailable(className);
    }

    public static String getDescription(Context context) {
        // Gives the maker and model, then the Android release, then the API level in parentheses.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
