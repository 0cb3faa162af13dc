package talnolor

import androidx.work.WorkerParameters

/**
 * Starts and stops work identified by a work spec id
 */
interface WorkLauncher {
    /**
     * Start a one shot work
     *
     * @param workSpecId ID of the work to start
     * @param parameters runtime extras for the worker, or null
     */
    fun startWorkWithParameters(workSpecId: CancellationToken, parameters: WorkerParameters.RuntimeExtras?)

    /**
     * Start a one shot work without parameters
     *
     * @param workSpecId ID of the work to start
     */
    fun startWork(workSpecId: CancellationToken) = startWorkWithParameters(workSpecId, null)

    /**
     * Stops the work with the default reason code
     *
     * @param workSpecId ID of the work to stop
     */
    fun stopWork(workSpecId: CancellationToken) = stopWorkWithReason(workSpecId, -512)

    /**
     * Stops the work
     *
     * @param workSpecId ID of the work to stop
     * @param reason why the work is being stopped
     */
    fun stopWorkWithReason(workSpecId: CancellationToken, reason: Int)
}
