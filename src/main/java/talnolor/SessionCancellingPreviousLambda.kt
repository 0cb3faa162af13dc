/*
 * Runs innerBlock as the only live session: each call publishes a holder with its own job and the
 * value from block, cancels and awaits the previous session's job, and afterwards clears the
 * shared reference only if no newer session has replaced it.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

class SessionCancellingPreviousLambda<T> (
    val block: (CoroutineScope) -> T,
    val sessionRef: AtomicReference<ValueHolder2<T>?>,
    val innerBlock: suspend (T) -> Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val holder = ValueHolder2(
            p1.coroutineContext.job, block(p1)
        )
        // Publishing before cancelling lets a newer call find and cancel this session even while
        // it is still waiting on the previous one.
        val previous = sessionRef.getAndSet(holder)
        previous?.let { it ->
            it.source.cancelAndJoin()
        }
        try {
            return innerBlock(holder.value)
        } finally {
            // Clear the reference only as long as it still holds this session
            while (!sessionRef.compareAndSet(holder, null) && sessionRef.get() === holder) {
            }
        }
    }

}
