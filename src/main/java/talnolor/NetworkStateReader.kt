package talnolor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Reads network state information from ConnectivityManager and constructs
 * the NetworkState data class.
 */
object NetworkStateReader {

    @JvmField
    val TAG: String = LogTags.tagWithPrefix("NetworkStateTracker")

    /**
     * Reads network state from the ConnectivityManager.
     *
     * 1. hasNetwork: the active NetworkInfo exists and is connected.
     * 2. hasValidatedNetwork: the active network's capabilities contain
     *    NET_CAPABILITY_VALIDATED. A SecurityException is logged and
     *    counts as not validated.
     * 3. isMetered: ConnectivityManager.isActiveNetworkMetered().
     * 4. isNonRoaming: the active NetworkInfo exists and is not roaming.
     */
    @JvmStatic
    fun getNetworkState(manager: ConnectivityManager): NetworkState {
        // Read hasNetwork
        val networkInfo = manager.activeNetworkInfo
        // With no active NetworkInfo, both hasNetwork and isNonRoaming are false.
        val hasNetwork = networkInfo != null && networkInfo.isConnected

        // Read hasValidatedNetwork inside try-catch
        var hasValidatedNetwork = false
        // Only SecurityException is caught; in that case hasValidatedNetwork stays false.
        try {
            val network: Network? = manager.activeNetwork
            val capabilities = manager.getNetworkCapabilities(network)
            // Null capabilities, for example when there is no active network, count as not
            // validated.
            if (capabilities != null && capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            ) {
                hasValidatedNetwork = true
            }
        } catch (e: SecurityException) {
            LogTags.get().error(TAG, "Unable to validate active network", e)
        }

        // Read isMetered
        val isMetered = manager.isActiveNetworkMetered

        // Read isNonRoaming
        val isNonRoaming = networkInfo != null && !networkInfo.isRoaming

        // isMetered comes from the system call alone and does not depend on hasNetwork.
        return NetworkState(hasNetwork, hasValidatedNetwork, isMetered, isNonRoaming)
    }
}
