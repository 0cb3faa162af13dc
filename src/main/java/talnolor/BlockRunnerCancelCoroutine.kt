package talnolor

import kotlinx.coroutines.delay

// Cancels the running block if the LiveData has no active observers once the timeout has passed.
class BlockRunnerCancelCoroutine(val blockRunner: BlockRunner<Any>) {
    suspend operator fun invoke() {
        // Waits the full timeout first, so an observer that returns within timeoutMs keeps the
        // block running.
        delay(blockRunner.timeoutMs)

        if (!blockRunner.liveData.hasActiveObservers()) {
            blockRunner.job?.cancel()
            // Clearing the reference leaves no cancelled job behind.
            blockRunner.job = null
        }
    }
}
