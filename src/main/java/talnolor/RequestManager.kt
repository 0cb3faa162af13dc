/*
 * Tracks delayed tasks by cancellation token. schedule records a TokenReleaseTask in the map under
 * the lock and queues it to run after 90 minutes. cancel removes that token's entry under the same
 * lock and unschedules the task outside it.
 */
package talnolor

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class RequestManager(val runnableScheduler: TaskScheduler, val launcher: WorkLauncher2) {
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val pending: LinkedHashMap<CancellationToken, Runnable> = LinkedHashMap()

    fun cancel(token: CancellationToken) {
        val task = synchronized(lock) { pending.remove(token) }
        task?.let { runnableScheduler.cancel(it) }
    }

    fun schedule(token: CancellationToken) {
        val releaseTask = TokenReleaseTask(this, token)
        synchronized(lock) { pending.put(token, releaseTask) }
        runnableScheduler.scheduleDelayed(releaseTask, timeoutMillis)
    }
}
