package talnolor

import de.talnolor.utils.AppUtils

/**
 * Runnable that refreshes the current connection and then marks the manager as ready
 */
internal class ConnectionStarter(
    /**
     * The manager holding the connection to refresh
     */
    private val connection: NavigationManager
) : Runnable {
    override fun run() {
        // The refresh is started before taking the lock, so it does not hold the manager's
        // monitor.
        connection.connection?.let { activeConnection ->
            CoroutineRunner.start(GisRefreshCoroutine2(connection.context, activeConnection, null))
        }

        // These state changes happen under the manager's lock, so other synchronized users see
        // them together.
        synchronized(connection) {
            connection.persistConnection()
            connection.setReady(true)
            connection.setListening(false)
            AppUtils.runOnUiThread(
                JobTriggerRunnable(
                    connection
                )
            )
        }
    }
}
