package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.runBlocking

class NavigationPushAboTask(
    private val owner: NavigationAboOwner,
    private val connection: Connection,
    private val callback: NavigationConfig?
) : Runnable {

    override fun run() {
        // Runs off the UI thread; only the failure callback is posted back to it.
        val shouldSubscribe = owner.shouldSubscribeConnection(connection, callback)
        if (shouldSubscribe) {
            // An existing subscription for this connection is left as is, so repeated runs
            // don't subscribe twice.
            if (!PushRepository.getInstance().hasConnectionAbo(connection)) {
                val context = owner.context
                val abo: ConnectionPushAbo? =
                    PushAboFactory.createConnectionAbo(context, connection, callback)
                if (abo == null) {
                    AppUtils.runOnUiThread(Runnable { owner.onUnableToCreateSubscription() })
                } else {
                    abo.isNavigationAbo = true
                    // The navigation's subscription reports its outcome to no one.
                    runBlocking { runCatching { PushSubscriber(context).subscribe(abo) } }
                }
            }
        }
    }
}
