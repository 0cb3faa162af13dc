/*
 * Runnable that dispatches on mode: 0 refreshes an AboFragment target; any other value treats the
 * target as a CoroutineWorker and cancels its job once its future reports cancellation.
 */
package talnolor

import androidx.work.CoroutineWorker

class SwitchRunnable(val mode: Int, val target: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (target as AboFragment).refreshConnection()
            else -> {
                val worker = target as CoroutineWorker
                // Cancel the worker's job once its future has been cancelled
                val state = worker.future.value
                if (state is AbstractFuture.Cancellation) {
                    worker.job.cancel(null)
                }
            }
        }
    }
}
