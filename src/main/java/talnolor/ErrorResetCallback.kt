/*
 * Completion callback that resets its owner with null, whatever the cause.
 */
package talnolor

class ErrorResetCallback(val owner: JobWithParentCheck) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        owner.reset(null)
    }
}
