/*
 * Holds a coroutine scope on the provided dispatcher, whose exception handler drops every uncaught
 * exception.
 */
package talnolor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CoroutineScopeHolder2(val owner: AsyncTypefaceCache) {
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope, and the
     * empty handler means those failures are neither rethrown nor logged.
     */
    val scope: CoroutineScope = CoroutineScope(
        exceptionHandler + DispatcherProvider.dispatcher + EmptyCoroutineContext + SupervisorJob(null)
    )

    companion object {
        // Drops every exception thrown in the scope.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        }
    }
}
