/*
 * Cancels the scroll observer's coroutine scope, with no cause, when invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel

class CancelScopeLambda(
    val scrollObserver: ScrollObserver,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        scrollObserver.scope.cancel(null)
    }
}
