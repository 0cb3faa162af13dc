/*
 * Waits on an event channel and, for each signal it receives, advances global snapshot state
 * whenever the global snapshot holds modifications. The channel is cancelled when iteration ends
 * and also when it fails.
 */
package talnolor

suspend fun ensureStartedCoroutine(channel: EventChannel) {
    // each received signal sends the pending global snapshot changes
    val iterator: SuspendIterator = channel.Cursor()
    try {
        while (iterator.hasNext()) {
            iterator.next()
            // The pending flag is cleared before the modified set is read.
            SnapshotNotifier.pending.set(false)
            // The modified set is read under Snapshots.lock; a null or empty set means no advance
            // happens for this signal.
            val hasChanges: Boolean = synchronized(Snapshots.lock) {
                val currentTalnolorRequest: ServiceThread? = Snapshots.globalSnapshot.get().modified
                currentTalnolorRequest != null && currentTalnolorRequest.hasItems()
            }
            if (hasChanges) {
                Snapshots.advance()
            }
        }
    } catch (e: Throwable) {
        // On any failure, the channel is cancelled with that cause and the exception is rethrown.
        Channels.cancelConsumed(channel, e)
        throw e
    }
    // A normal end of iteration cancels the channel with no cause.
    channel.cancel(null)
}
