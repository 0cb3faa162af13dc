package talnolor

/**
 * A function that passes [value] to [continuation] when invoked.
 */
class ResumeWithValue(
    val continuation: PendingContinuation<Any?>,
    val value: Any?
) : () -> Unit {
    /**
     * Resumes the continuation with the captured value; no other work happens on invoke.
     */
    override fun invoke() {
        continuation.resume(value)
    }
}
