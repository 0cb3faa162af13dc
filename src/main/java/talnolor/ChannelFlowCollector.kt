/*
 * Collects a channel-backed flow by starting its producer in the given scope and re-emitting every
 * received element to the wrapped collector until the channel closes.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/** [ChannelFlow] collection producer. */
@OptIn(InternalCoroutinesApi::class)
class ChannelFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val channelFlow: ChannelFlow<T>
) {
    suspend fun collect(scope: CoroutineScope) {
        collector.emitAll(channelFlow.produceImpl(scope))
    }
}
