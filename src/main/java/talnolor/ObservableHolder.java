/*
 * Immutable holder pairing a flow source with a buffer capacity, an overflow strategy and a
 * coroutine context; it only stores them.
 */
package talnolor;

public final class ObservableHolder<T> {
    public final FlowSource<T> source;
    public final int bufferCapacity;
    public final OverflowStrategy overflowStrategy;
    public final CoroutineContext context;

    /**
     * The constructor takes the source last, after capacity, strategy and context.
     */
    public ObservableHolder(int bufferCapacity, OverflowStrategy overflowStrategy, CoroutineContext coroutineContext, FlowSource flowSource) {
        this.source = flowSource;
        this.bufferCapacity = bufferCapacity;
        this.overflowStrategy = overflowStrategy;
        this.context = coroutineContext;
    }
}
