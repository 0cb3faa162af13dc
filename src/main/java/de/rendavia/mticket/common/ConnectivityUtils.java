/*
 * Two names for the same network check; both return NetworkChecker.isOnline.
 */
package de.rendavia.mticket.common;

import android.content.Context;

public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isConnected(Context context) {
        return NetworkChecker.isOnline(context);
    }

    public static boolean isOnline(Context context) {
        return NetworkChecker.isOnline(context);
    }
}
