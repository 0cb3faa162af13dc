package talnolor

import kotlinx.coroutines.Job

object CoroutineUtils {
    /** Suspends until [job] has completed. */
    suspend fun waitForCompletion(job: Job) = job.join()
}
