/*
 * Runs a transform on each upstream value and cancels the transform still running for the previous
 * value, so only the newest value's work completes. flowCollect opens a coroutine scope and
 * collects the upstream flow into a LatestFlowCollector, which shares one job reference with that
 * scope and launches each transform run in it.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowTransformLatest<T, R>(internal val transform: suspend FlowCollector<R>.(T) -> Unit,
                                       flow: Flow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow)
    : ChannelFlowOperator<T, R>(capacity, onBufferOverflow, context, flow) {

    /**
     * Builds a copy with the same transform and upstream flow but a new context, capacity and
     * overflow policy.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) = coroutineScope {
        val latestJob = Ref.ObjectRef<Job?>()
        flow.collect(LatestFlowCollector(latestJob, this, this@ChannelFlowTransformLatest, collector))
    }
}
