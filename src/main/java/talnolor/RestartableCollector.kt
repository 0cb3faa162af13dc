/*
 * Collects values so that the action runs for at most one value at a time: each emit cancels and
 * joins the job held in the shared ref, then launches a new one.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RestartableCollector<T>(
    private val ref: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: suspend (input: T) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val subTask = ref.element
        if (subTask != null) {
            subTask.cancel(RestartedException())
            subTask.join()
        }
        // UNDISPATCHED starts the action at once on the caller's thread and runs it until its
        // first suspension.
        ref.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            action(value)
            scope.cancelScope(RestartedException())
        }
    }
}
