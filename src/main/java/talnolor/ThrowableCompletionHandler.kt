/*
 * Copies a completion outcome onto the holder's future.
 */
package talnolor

import java.util.concurrent.CancellationException

internal class ThrowableCompletionHandler(private val deferred: FutureHolder<*>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        with(deferred) {
            if (cause == null) {
                // Normal completion expects the future already done, else require throws.
                require(future.isDone)
            } else if (cause is CancellationException) {
                future.cancel(true)
            } else {
                // Fails with the wrapped cause when there is one.
                future.completeExceptionally(cause.cause ?: cause)
            }
        }
    }
}
