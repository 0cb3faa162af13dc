/*
 * Passes a non-null failure to the first handler and then the second, and ignores a null
 * throwable.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ErrorDispatchLambda(
    val firstHandler: FailureHandler,
    val secondHandler: FailureHandler
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(th: Throwable?) {
        if (th != null) {
            firstHandler.handleFailure(th)
            secondHandler.handleFailure(th)
        }
    }
}
