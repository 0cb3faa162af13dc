/*
 * Deletes the push user inside pushSync.syncRunner. It reports start, unsubscribes on the server
 * only when a stored user ID is non-empty and registered there, clears the push and RSS databases,
 * drops the user ID and then reports success. A PushException goes to the callback as a formatted
 * message, and other exceptions are rethrown unless ErrorPolicy deems them recoverable.
 */
package talnolor

import android.text.TextUtils
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter

internal class PushSyncDeleteUser(
    private val pushSync: PushSync,
    private val callback: DeleteUserCallback
) {

    suspend fun deleteUser() {
        pushSync.syncRunner.cancelPreviousThenRun {
            callback.onStart()
            try {
                val pushRegistrationHandler = PushRegistrationHandler.getInstance()
                if (!TextUtils.isEmpty(pushRegistrationHandler.getUserId(pushSync.context)) &&
                    pushRegistrationHandler.isRegisteredOnServer(pushSync.context)
                ) {
                    PushSubscriptionManager.removeAllSubscriptions(pushSync.context)
                    PushSubscriptionManager.unsubscribeUser(pushSync.context)
                }
                PushDatabase.withDatabase {
                    dao.clear()
                }
                RssRepository.instance.clearDatabase()
                // The ID is cleared last, so an earlier failure keeps it and a retry repeats the
                // server unsubscription.
                pushRegistrationHandler.clearUserId(pushSync.context)
                callback.onSuccess()
            } catch (e: PushException) {
                callback.onError(ErrorMessageFormatter.formatErrorForOutput(pushSync.context, e))
            } catch (e: Exception) {
                // Errors the policy does not cover are propagated to the caller
                if (!ErrorPolicy.isRecoverable(e)) throw e
                handleUnexpectedError(pushSync, e, callback)
            }
            // This notification is skipped when an exception is rethrown.
            SyncNotifier.notifyChanged()
        }
    }
}
