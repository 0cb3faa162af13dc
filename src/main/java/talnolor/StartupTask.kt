package talnolor

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

abstract class StartupTask(
    val activity: BaseActivity,
) {

    /**
     * Dependencies; they are read only when the job runs.
     */
    val tasks = ArrayList<StartupTask>()

    open fun onStart() {}

    /**
     * Registers the task's activity result launchers; called when the task's job starts, in the
     * activity's onCreate (launchers must be registered before the activity is started).
     */
    open fun registerLauncher() {}

    open suspend fun run() {}

    /**
     * LAZY: nothing runs until started; joining it from a dependent task also starts it.
     */
    val job: Job = activity.lifecycleScope.launch(start = CoroutineStart.LAZY) {
        registerLauncher()
        // Waits until the lifecycle is at least STARTED.
        activity.lifecycle.withStarted {
            // Runs this task once all tasks it depends on have finished
            launch {
                tasks.map { it.job }.joinAll()
                this@StartupTask.run()
            }
        }.join()
    }

}
