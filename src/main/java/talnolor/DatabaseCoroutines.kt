package talnolor

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Coroutines support for database queries.
 */
class DatabaseCoroutines : FlagSupplier {
    companion object {
        /**
         * Creates a flow that runs [callable] for the given tables.
         */
        @JvmStatic
        fun createFlow(
            db: Database,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<Any?>
        ): BlockFlow<Any?> {
            // The block is only wrapped here, so the query runs each time the returned flow is
            // collected, not when this is called.
            val block = CreateFlowBlock(inTransaction, db, tableNames, callable, null)
            return BlockFlow(block)
        }

        /**
         * Runs the given callable directly when a transaction is already open, otherwise on the
         * transaction dispatcher.
         *
         * @param db The database to use.
         * @param callable The callable to execute.
         * @return The return value of the callable.
         */
        @JvmStatic
        suspend fun <R> performSuspending(
            db: Database,
            callable: Callable<R>
        ): R {
            // Inside an open transaction the callable runs on the caller's thread, since a hop to
            // another dispatcher would leave the transaction behind.
            return if (db.isOpen() && db.openHelper().writableDatabase().inTransaction()) {
                callable.call()
            } else {
                val transactionElement = coroutineContext[TransactionContextElement.Key]
                // A dispatcher already held in the coroutine context wins, so nested calls stay on
                // the same transaction thread.
                val dispatcher = transactionElement?.dispatcher ?: DatabaseDispatchers.transactionDispatcher(db)
                CoroutineLauncher.runInContext(dispatcher, CallableBlock(callable, null))
            }
        }

        /**
         * Runs the given callable directly when a transaction is already open, otherwise as a
         * cancellable call on the transaction or query dispatcher.
         *
         * @param db The database to use.
         * @param callable The callable to execute.
         * @return The return value of the callable.
         */
        @JvmStatic
        suspend fun <R> performSuspendingCancellable(
            db: Database,
            inTransaction: Boolean,
            signal: CancellationSignal?,
            callable: Callable<R>
        ): R {
            return if (db.isOpen() && db.openHelper().writableDatabase().inTransaction()) {
                callable.call()
            } else {
                val transactionElement = coroutineContext[TransactionContextElement.Key]
                // Without a context dispatcher, inTransaction picks the transaction dispatcher and
                // false picks the query dispatcher.
                val dispatcher = transactionElement?.dispatcher
                    ?: if (inTransaction) DatabaseDispatchers.transactionDispatcher(db) else DatabaseDispatchers.queryDispatcher(db)
                // The work is launched in the global scope, so cancelling the caller does not stop
                // it by itself; the listener below does that.
                suspendCancellableCoroutine { continuation ->
                    val job = CoroutineLauncher.launch(
                        GlobalCoroutineScope.scope,
                        dispatcher,
                        block = CancellableCallableBlock(callable, continuation, null)
                    )
                    // On cancellation the listener gets both the signal, which may be null, and
                    // the launched job.
                    continuation.invokeOnCancellation(CancellationListener(signal, job))
                }
            }
        }
    }

    override fun get(): Any? {
        // The cast fails with ClassCastException if the registered supplier does not return a
        // FlagProvider.
        return (FlagRegistry.supplier.get() as FlagProvider).readFlag()
    }
}
