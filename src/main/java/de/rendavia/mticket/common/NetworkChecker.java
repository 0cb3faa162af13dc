/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected and
 * how many template downloads may run at once.
 */
package de.rendavia.mticket.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Template downloads in parallel: more on Wi-Fi than on a mobile network.
     */
    public static int getMaxConcurrentDownloads(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Wi-Fi gives 4; mobile data, any other network type, or no network at all gives 2.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 4 : 2;
    }
}
