/*
 * Reports and switches which of a HybridDataSourceViewModel's two data sources is current. The
 * switch checks only device connectivity and the status reported by offlineSource before it swaps
 * sources, and switchMode writes the shared currentSource field that isOnline reads back.
 */
package talnolor

/**
 * Switches the current source of a [HybridDataSourceViewModel] between its two data sources.
 */
class OnlineStateSwitch(private val state: HybridDataSourceViewModel): SearchState {
    /**
     * True after switchMode(true), since that call installs offlineSource.
     */
    override fun isOnline(): Boolean {
        return state.currentSource == state.offlineSource
    }

    override fun canSwitchOnline(parameters: Any?): Boolean {
        // Throws ClassCastException unless parameters is null or a NavigationConfig.
        parameters as NavigationConfig?
        val isOnline = state.onlineSource.connectivity.isConnected()
        val providerNetworkError = if (isOnline) RequestError.ErrorCode.NONE else RequestError.ErrorCode.DEVICE_OFFLINE
        val errorInfo = RequestError(providerNetworkError, null, null)
        // Only when the device is connected does it go on to check the source status.
        if (errorInfo.isOk()) {
            val onlineState = state.offlineSource.currentStatus()
            if (onlineState.errorCode == RequestError.ErrorCode.NONE) {
                return true
            }
        }
        return false
    }

    override fun canSwitchOffline(parameters: Any?): Boolean {
        parameters as NavigationConfig?
        val onlineState = state.offlineSource.currentStatus()
        return onlineState.errorCode == RequestError.ErrorCode.NONE
    }
    override fun switchMode(online: Boolean) {
        // online selects offlineSource, the source that isOnline compares against.
        val delegate = if (online) state.offlineSource else state.onlineSource
        state.currentSource = delegate
    }

}
