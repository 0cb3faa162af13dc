/*
 * Returns the system's Data Saver background-restriction status for this app, one of the
 * ConnectivityManager RESTRICT_BACKGROUND_STATUS constants (API 24 and later).
 */
package talnolor;

import android.net.ConnectivityManager;

public final class NetworkRestrictions {
    public static int restrictBackgroundStatus(ConnectivityManager connectivityManager) {
        return connectivityManager.getRestrictBackgroundStatus();
    }
}
