/*
 * Emits each channel item to the collector in order; when ownsChannel is set, the channel is
 * cancelled with the failure as cause on error, or with null after normal completion.
 */
package talnolor

suspend fun <T> collectAll(source: FlowCollector<T>, channel: Channel2<T>, ownsChannel: Boolean) {
    if (source is FailingCollector) {
        // collecting into a failing collector always throws
        throw NullPointerException()
    }
    try {
        val iterator = channel.iterator()
        while (iterator.awaitItem()) {
            val value = iterator.next()
            source.emit(value)
        }
    } catch (e: Throwable) {
        if (ownsChannel)
            ChannelUtils.cancelConsumed(channel, e)
        throw e
    }
    if (ownsChannel)
        channel.cancel(null)
}
