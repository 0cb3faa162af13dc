/*
 * Shares one default-network callback among any number of connection-state listeners. The first
 * listener added registers the callback and the last one removed unregisters it. Each onAvailable
 * or onLost is forwarded to all current listeners as true or false. The copy-on-write list lets
 * callbacks iterate while listeners are added or removed.
 */
package de.talnolor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import talnolor.ContextCompatHelper
import java.util.concurrent.CopyOnWriteArrayList

object InternetStateMonitor {
    private var connectivityManager: ConnectivityManager? = null
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listeners.forEach { it.invoke(true) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            listeners.forEach { it.invoke(false) }
        }
    }

    fun addListener(context: Context, onConnectionStateChange: (isOnline: Boolean) -> Unit) {
        listeners.add(onConnectionStateChange)
        // Registration happens only when the count goes from zero to one, and adding the same
        // lambda twice counts as two listeners.
        if (listeners.size == 1) {
            connectivityManager = ContextCompatHelper.SystemServiceLoader.getSystemService(context, ConnectivityManager::class.java)
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
        if (connectivityManager != null) {
            onConnectionStateChange.invoke(AppUtils.isDeviceOnline(context))
        }
    }

    fun removeListener(onConnectionStateChange: (isOnline: Boolean) -> Unit) {
        listeners.remove(onConnectionStateChange)
        if (listeners.isEmpty()) {
            // runCatching absorbs any exception from unregistering, for example when the callback
            // is not registered.
            runCatching {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            }
        }
    }
}
