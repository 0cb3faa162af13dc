/*
 * Runs a ChannelFlow's collectTo into the ProducerScope passed to collect.
 */
package talnolor

import kotlinx.coroutines.channels.ProducerScope

class CollectToFunCoroutine<T>(private val channelFlow: ChannelFlow<T>) {
    suspend fun collect(scope: ProducerScope<T>) {
        channelFlow.collectTo(scope)
    }
}
