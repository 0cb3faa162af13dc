package talnolor

/**
 * Completion handler that cancels [job] without interrupting it.
 */
internal class CancelOnError(
    private val job: CancellableFuture
) : (Throwable?) -> Unit {
    /**
     * Runs on every completion; e is ignored, so the job is cancelled even when e is null.
     */
    override fun invoke(e: Throwable?) {
        job.cancel(false)
    }
}
