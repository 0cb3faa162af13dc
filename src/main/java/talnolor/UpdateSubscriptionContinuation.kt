/*
 * Syncs subscriptions for a device token and reports either success or the exception message to
 * the callback, then calls SyncMonitor.onFinished after either outcome.
 */
package talnolor

import de.talnolor.notification.messaging.PushMessageHandler

suspend fun updateSubscription(
    callback: PushMessageHandler.MessageCallback,
    pushSync: PushSync,
    deviceToken: String,
) {
    try {
        pushSync.syncAbos(deviceToken)
        callback.onSuccess()
    } catch (e: Exception) {
        // An Exception thrown by onSuccess is also caught here and reported through onError.
        callback.onError(e.message)
    }
    SyncMonitor.onFinished()
}
