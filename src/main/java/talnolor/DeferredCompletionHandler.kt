/*
 * Passes on how a Deferred ended to a future's completer: cancellation cancels the future, any
 * other cause fails it, and no cause sets the result.
 */
package talnolor

import androidx.concurrent.futures.CallbackToFutureAdapter

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

import java.util.concurrent.CancellationException

class DeferredCompletionHandler(
    private val holder: CallbackToFutureAdapter.Completer<Any?>,
    private val callback: Deferred<Any?>
) : (Throwable?) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                holder.setCancelled()
            } else {
                holder.setException(cause)
            }
        } else {
            // getCompleted throws unless the Deferred has already finished, so this branch needs
            // the handler to run after completion.
            holder.set(callback.getCompleted())
        }
    }
}
