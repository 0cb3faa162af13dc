/*
 * Completion callback that, under the owner's state lock, stores the close cause and moves the
 * owner's state to ShutDown. A non-cancellation failure is attached to the stored cause as
 * suppressed.
 */
package talnolor

import java.util.concurrent.CancellationException

class ShutdownCompletionHandler(
    private val owner: RecompositionRunner,
    private val cause: Throwable?
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        synchronized(owner.stateLock) {
            var cause = cause
            if (cause != null) {
                var failure = it
                if (failure != null) {
                    // Cancellation failures are dropped and never added as suppressed.
                    if (failure is CancellationException) {
                        failure = null
                    }
                    if (failure != null) {
                        cause.addSuppressed(failure)
                    }
                }
            } else {
                // With no stored cause, the incoming failure is not recorded at all and closeCause
                // becomes null.
                cause = null
            }
            owner.closeCause = cause
            owner.state.updateState(null, RecompositionRunner.State.ShutDown)
        }
    }
}
