package talnolor

/**
 * Listener of a live navigation (NavigationManager.addListener): the progress along the
 * connection and the navigation's status changes.
 */
interface ConnectionListener {
    /** The navigation's status changed; the result tells whether the listener handled it. */
    fun onNavigationEvent(status: ConnectionStatus): Boolean

    /** The progress along the connection changed. */
    fun onProgress(progress: Int, max: Int)
}
