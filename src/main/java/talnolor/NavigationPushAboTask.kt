package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.push.PushAboManager
import de.talnolor.utils.AppUtils

class NavigationPushAboTask(
    private val owner: NavigationAboOwner,
    private val connection: Connection,
    private val callback: NavigationConfig?
) : Runnable {

    override fun run() {
        // Runs off the UI thread; only the failure callback is posted back to it.
        val shouldSubscribe = owner.shouldSubscribeConnection(connection, callback)
        if (shouldSubscribe) {
            val pushAboManager: PushAboManager = PushAboManager.getInstance()
            // An existing subscription for this connection id is left as is, so repeated runs
            // don't subscribe twice.
            if (!pushAboManager.repository.exists(connection.id)) {
                val context = owner.context
                val abo: ConnectionPushAbo? =
                    PushAboFactory.createConnectionAbo(context, connection, callback)
                if (abo == null) {
                    AppUtils.runOnUiThread(Runnable { owner.onUnableToCreateSubscription() })
                } else {
                    abo.setNavigationAbo(true)
                    val requester = PushAboRequester(context)
                    requester.subscribe(abo, NavigationAboCallback())
                }
            }
        }
    }
}
