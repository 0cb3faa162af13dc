/*
 * Removes a push subscription. It unsubscribes the id for the current user, deletes the matching
 * abo entry from PushDataStore, and then calls PushSyncNotifier.notifyChanged.
 */
package talnolor

import android.content.Context
import de.talnolor.data.push.PushDataStore
import de.talnolor.notification.registration.PushRegistrationHandler

class PushDeleteSubscriptionCoroutine(
    private val pushSync: PushSync,
    private val subscriptionId: String
) {
    class AboIdUnsubscribeCoroutine(private val aboId: String) {
        suspend fun run(pushData: PushDataStore) {
            pushData.aboStore.delete(aboId)
        }
    }

    suspend fun run() {
        val context: Context = pushSync.context
        val instance: PushRegistrationHandler = PushRegistrationHandler.getInstance()
        val context2: Context = pushSync.context
        PushSubscriptionManager.unsubscribe(context, instance.getUserId(context2), subscriptionId)
        // Runs only after unsubscribe returns, so if unsubscribe throws, the stored entry is kept.
        PushDataStore.update { AboIdUnsubscribeCoroutine(subscriptionId).run(it) }
        PushSyncNotifier.notifyChanged()
    }
}
