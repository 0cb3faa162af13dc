/*
 * Runs a transaction block on the thread that executes this runnable and passes its result to a
 * suspended caller's continuation.
 */
package talnolor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TransactionRunnable(
    val context: CoroutineContext,
    val continuation: CancellableContinuation<Any?>,
    val database: Database,
    val block: TransactionBlock,
) : Runnable {
    override fun run() {
        try {
            // Dropping the interceptor makes runBlocking supply its own event loop on this thread.
            // That dispatcher, a new TransactionContextElement and the database's thread local,
            // set to that element's identity hash, form the context the block runs in.
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                val dispatcher = coroutineContext[ContinuationInterceptor]!!
                val transactionElement = TransactionContextElement(dispatcher)
                val transactionContext = dispatcher + transactionElement +
                    database.transactionThreadLocal.asContextElement(System.identityHashCode(transactionElement))
                continuation.resume(withContext(transactionContext, block))
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown by block, cancels the continuation with that
            // exception instead of resuming it.
            continuation.cancel(e)
        }
    }
}
