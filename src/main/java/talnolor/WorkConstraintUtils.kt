package talnolor

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@JvmField
val DEFAULT_INDEX = 0

private val TAG = WorkLogger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Tracks the constraints of [spec] on [dispatcher] and reports their changes to [listener].
 * Cancelling the returned [Job] stops the tracking.
 */
fun ConstraintsTracker.listen(spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: ConstraintsStateListener): Job {
    // This standalone Job is not a child of any caller scope, so tracking continues until the
    // returned job is cancelled.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {
        // The listener runs on the given dispatcher, once per emitted constraints state.
        track(spec).collect { listener.onConstraintsStateChanged(spec, it) }
    }
    return job
}
