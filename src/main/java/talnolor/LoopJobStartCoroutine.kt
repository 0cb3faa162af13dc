/*
 * Runs block once, then loops. Each pass launches loopBody as a child job, waits for it, and runs
 * block again. The loop stops as soon as the scope is no longer active.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoopJobStartCoroutine(
    val block: suspend () -> Unit,
    val runner: PhasedJobRunner,
    val loopBody: suspend () -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return

        block()

        while (true) {
            val job = coroutineScope.launch(block = {
                LoopJobInnerCoroutine(loopBody).invoke(this)
            })
            // The runner sees the job only while it runs, and the field is cleared after join.
            runner.executionJob = job
            job.join()
            runner.executionJob = null

            if (!coroutineScope.isActive) break

            block()
        }
    }
}
