/*
 * Collects upstream values so that each new value replaces the transform run of the one before it.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LatestFlowCollector<T, R>(private val latestJob: Ref.ObjectRef<Job?>, private val scope: CoroutineScope,
                                    private val flow: ChannelFlowTransformLatest<T, R>, private val downstream: FlowCollector<R>)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The old transform job is cancelled and joined first, so its emissions stop before the
        // next run starts.
        latestJob.element?.run {
            cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
            join()
        }
        // UNDISPATCHED starts the transform in the emitting coroutine and runs it there until its
        // first suspension.
        latestJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            flow.transform(downstream, value)
        }
    }
}
