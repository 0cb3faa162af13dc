/*
 * Stops the work of a WorkProcessor for the token's work spec id by removing its worker under the
 * processor's lock and then interrupting it outside that lock. When a stop is already in progress,
 * removal is unconditional; otherwise the worker is removed only if it is absent from runningWork
 * and the token is registered for that id.
 */
package talnolor

/**
 * Cancels work defined by the given {@link CancellationToken}
 */
class StopWorkRunnable(
    val processor: WorkProcessor,
    val token: CancellationToken,
    val mStopInProgress: Boolean,
    val mSystemId: Int
) : Runnable {

    override fun run() {
        if (mStopInProgress) {
            val workSpecId = token.id.workSpecId
            // Only the removal runs under processor.lock, and the interrupt happens after the lock
            // is released.
            val workerWrapper = synchronized(processor.lock) {
                processor.removeWorker(workSpecId)
            }
            WorkProcessor.interruptWorker(workerWrapper, mSystemId)
        } else {
            val workSpecId = token.id.workSpecId
            // Only a worker that was removed here gets interrupted, even if the removal returned null
            var shouldInterrupt = false
            val workerWrapper = synchronized(processor.lock) {
                // A worker that is still present in runningWork is not stopped here.
                val worker = processor.runningWork[workSpecId]
                if (worker != null) {
                    LogTags.logger()
                    null
                } else {
                    val tokens = processor.tokensById[workSpecId]
                    // A token that is not registered for this work spec id does not own the work,
                    // so nothing is removed.
                    if (tokens == null || !tokens.contains(token)) {
                        null
                    } else {
                        shouldInterrupt = true
                        processor.removeWorker(workSpecId)
                    }
                }
            }
            if (shouldInterrupt) {
                WorkProcessor.interruptWorker(workerWrapper, mSystemId)
            }
        }
        LogTags.logger()
        LogTags.log("StopWorkRunnable")
    }
}
