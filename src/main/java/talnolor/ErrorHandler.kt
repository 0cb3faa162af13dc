/*
 * Reports a fixed error request to a lifecycle callback when invoked with a throwable, posting the
 * report onto the dispatcher if it says dispatching is needed and otherwise running it at once.
 */
package talnolor

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class ErrorHandler(
        val store: CoroutineDispatcher,
        val callback: Lifecycle,
        val request: ErrorRequest
        ) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        if (this.store.isDispatchNeeded(EmptyCoroutineContext)) {
            this.store.dispatch(EmptyCoroutineContext) {
                this.callback.report(this.request)
            }
        } else {
            this.callback.report(this.request)
        }
    }
}
