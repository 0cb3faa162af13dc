/*
 * Implements WorkLauncher by wrapping each start or stop request for a work id in a runnable bound
 * to the shared processor. It then passes that runnable to the task executor's startWork.
 */
package talnolor

import androidx.work.WorkerParameters

class WorkLauncher2(processor: WorkProcessor, workTaskExecutor: WorkTaskExecutor) : WorkLauncher {
    val processor: WorkProcessor
    val workTaskExecutor: WorkTaskExecutor

    init {
        this.processor = processor
        this.workTaskExecutor = workTaskExecutor
    }

    override fun startWorkWithParameters(workSpecId: CancellationToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        val startWorkRunnable = StartWorkRunnable(processor, workSpecId, runtimeExtras)
        workTaskExecutor.startWork(startWorkRunnable)
    }

    /**
     * Stops take the same executor path as starts, passing false and the reason to
     * StopWorkRunnable.
     */
    override fun stopWorkWithReason(workSpecId: CancellationToken, reason: Int) {
        val stopWorkRunnable = StopWorkRunnable(processor, workSpecId, false, reason)
        workTaskExecutor.startWork(stopWorkRunnable)
    }
}
