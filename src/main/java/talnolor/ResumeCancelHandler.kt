/*
 * Cancels a suspended continuation when its job is cancelled. For a claimed reusable continuation,
 * a CAS loop only stores the cause in the dispatched delegate's reusable state. Otherwise that
 * state is cleared, the continuation is cancelled, and detachChild is called if it is not
 * reusable.
 */
package talnolor

class ResumeCancelHandler(
    @JvmField val continuation: CancellableContinuationImpl<*>,
) : JobNode() {

    override val onCancelling: Boolean get() = true

    override fun invoke(cause: Throwable?) {
        val cancelCause = continuation.getContinuationCancellationCause(job)
        if (continuation.isReusable()) {
            // A claimed reusable continuation keeps the cause and is cancelled later, when it is released.
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.reusableStateUpdater
            while (true) {
                val state = updater.get(dispatched)
                if (state == REUSABLE_CLAIMED) {
                    if (updater.compareAndSet(dispatched, REUSABLE_CLAIMED, cancelCause)) return
                    continue
                }
                // A cause already stored means cancellation was recorded earlier, so nothing more
                // is done.
                if (state is Throwable) return
                if (updater.compareAndSet(dispatched, state, null)) break
            }
        }
        continuation.cancel(cancelCause)
        if (!continuation.isReusable()) {
            continuation.detachChild()
        }
    }
}
