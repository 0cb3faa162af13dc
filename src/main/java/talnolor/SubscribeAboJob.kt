/*
 * Wraps a SubscribeAboAction for one abo and hands it to the push runner's cancelPreviousThenRun,
 * suspending until that call returns.
 */
package talnolor

import de.talnolor.data.ConnectionPushAbo

class SubscribeAboJob(
    private val pushSubscribe: PushSubscribe,
    private val progress: SubscribeListener,
    private val abo: ConnectionPushAbo,
) {

    suspend fun run() {
        pushSubscribe.runner.cancelPreviousThenRun(
            SubscribeAboAction(abo, progress, pushSubscribe)
        )
    }
}
