package talnolor

import kotlinx.coroutines.runBlocking

/**
 * Refreshes the connection of a live navigation (NavigationManager.beginNavigation runs it on a
 * thread of its own): the connection is reconstructed by its reconstruction key over HCI, a
 * failure is reported as REFRESH_FAILED and keeps the old one; then the manager is ready and its
 * update listener is called.
 */
class ConnectionUpdateTask(private val manager: NavigationManager) : Runnable {
    override fun run() {
        val key = manager.connection?.reconstructionKey
        if (!key.isNullOrEmpty()) {
            runCatching { runBlocking { ConnectionLoader.load(manager.context, key) } }
                .onSuccess { manager.connection = it }
                .onFailure { manager.notifyEvent(ConnectionStatus.REFRESH_FAILED) }
        }
        manager.ready = true
        manager.listening = false
        manager.listener?.onUpdate()
    }
}
