/*
 * Resumes the held continuation with the received throwable as an error.
 */
package talnolor

class ThrowableCallbackLambda(
    private val continuation: CallbackContinuation
) : Function1<Throwable, Unit> {

    override fun invoke(exception: Throwable) {
        continuation.resumeWithError(exception)
    }
}
