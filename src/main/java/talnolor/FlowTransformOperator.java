/*
 * Channel-flow operator that passes its upstream through unchanged. Fusing with a new context,
 * capacity or overflow policy builds another operator around the same upstream. Collecting
 * delegates directly to upstream.collect.
 */
package talnolor;

public final class FlowTransformOperator<T> extends ChannelFlowOperator<T, T> {
    public FlowTransformOperator(int capacity, BufferOverflow bufferOverflow, CoroutineContext coroutineContext, FlowSource flowSource) {
        super(capacity, bufferOverflow, coroutineContext, flowSource);
    }

    @Override
    public final ChannelFlow<T> fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new FlowTransformOperator(capacity, bufferOverflow, coroutineContext, this.upstream);
    }

    @Override
    public final FlowSource<T> getFlow() {
        return this.upstream;
    }

    @Override
    public final Object collectTo(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object collected = this.upstream.collect(flowCollector, continuation);
        // The suspension marker is returned as is so the caller suspends; any other result
        // completes with Unit.
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
