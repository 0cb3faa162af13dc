/*
 * Returns the manager's currently active network, or null when there is none.
 */
package talnolor

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? {
    return activeNetwork
}
