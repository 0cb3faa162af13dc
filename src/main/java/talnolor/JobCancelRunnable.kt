/*
 * Running this cancels the wrapped job with a null cause.
 */
package talnolor

class JobCancelRunnable(@JvmField val jobWithParentCheck: JobWithParentCheck) : Runnable {
    override fun run() {
        this.jobWithParentCheck.cancel(null)
    }
}
