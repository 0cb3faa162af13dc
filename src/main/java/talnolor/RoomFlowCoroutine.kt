/*
 * Turns a Room query into a flow that reruns the query each time an observed table is invalidated
 * and emits every result to the collector. A producer coroutine on a Room dispatcher runs the
 * query and hands results over a rendezvous channel, while the calling coroutine emits them. The
 * invalidation observer is registered only while the producer runs.
 */
package talnolor

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.queryDispatcher
import androidx.room.transactionDispatcher
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

internal suspend fun FlowCollector<Any?>.roomFlow(
    inTransaction: Boolean,
    database: RoomDatabase,
    tableNames: Array<out String>,
    callable: Callable<Any?>
): Unit = coroutineScope {
    flowCollectorCoroutine(inTransaction, database, this@roomFlow, tableNames, callable)
}

private suspend fun CoroutineScope.flowCollectorCoroutine(
    inTransaction: Boolean,
    database: RoomDatabase,
    collector: FlowCollector<Any?>,
    tableNames: Array<out String>,
    callable: Callable<Any?>
) {
    // Conflated channel that signals when the query has to be run again.
    val dataChannel = Channel<Unit>(Channel.CONFLATED)
    dataChannel.trySend(Unit) // Initial signal to perform first query.

    // The dispatcher of an enclosing Room transaction is used first, so the query runs inside that
    // transaction; otherwise inTransaction chooses the transaction or query dispatcher.
    val dispatcher = coroutineContext[TransactionElement]?.transactionDispatcher
        ?: if (inTransaction) {
            database.transactionDispatcher
        } else {
            database.queryDispatcher
        }

    // Unbuffered, so the producer waits until the collector takes each result before it reads the
    // next signal.
    val resultChannel = Channel<Any?>()

    // Several invalidations during one query lead to only one rerun, because a signal is dropped
    // if one is already pending.
    val observer = object : InvalidationTracker.Observer(tableNames) {
        override fun onInvalidated(tables: Set<String>) {
            dataChannel.trySend(Unit)
        }
    }
    launch(dispatcher) {
        database.invalidationTracker.addObserver(observer)
        try {
            // Iterate until cancelled, transforming observer signals to query results
            // to be emitted to the flow.
            for (signal in dataChannel) {
                val result = callable.call()
                resultChannel.send(result)
            }
        } finally {
            // Also runs on cancellation, so the observer is removed when the flow stops.
            database.invalidationTracker.removeObserver(observer)
        }
    }

    // Suspends for the whole life of the flow, since resultChannel is never closed; cancelling the
    // collector cancels this scope and the producer with it.
    collector.emitAll(resultChannel)
}
