/*
 * Forwards a push subscription and then saves it. On a PushException with code -8 for a connection
 * subscription, the stored subscription is deleted, and the exception is always rethrown.
 */
package talnolor

import android.content.Context
import de.talnolor.data.PushAbo
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.push.PushRepository

suspend fun PushRepository.subscribeAbo(context: Context, abo: PushAbo) {
    try {
        PushSubscriptionManager.forwardRequest(context, abo)
        dao.saveAbo(abo)
    } catch (e: PushException) {
        if(e.code == -8 && abo is ConnectionPushAbo) {
            dao.deleteAbo(abo.id)
        }
        throw e
    }

}
