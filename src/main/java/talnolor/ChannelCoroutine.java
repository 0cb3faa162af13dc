/*
 * Coroutine that is itself a Channel, handing every send, receive, iterate and close call to the
 * BufferedChannel it wraps. Cancellation links the two: cancelling the coroutine first cancels the
 * channel and then the coroutine job. By contrast, close only closes the channel and leaves the
 * job running.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public class ChannelCoroutine<E> extends AbstractCoroutine<Unit> implements Channel<E> {
    /**
     * Channel that holds the buffered elements; each channel operation on this coroutine goes to
     * it.
     */
    public final BufferedChannel channel;

    public ChannelCoroutine(CoroutineContext parentContext, BufferedChannel channel) {
        super(parentContext, true);
        this.channel = channel;
    }

    /**
     * Passing true makes closeOrCancel cancel the channel, not just close it, before the coroutine
     * is cancelled with the same cause.
     */
    @Override
    public final void cancelInternal(CancellationException cause) {
        this.channel.closeOrCancel(cause, true);
        cancelCoroutine(cause);
    }

    @Override
    public final boolean close(Throwable e) {
        return this.channel.closeOrCancel(e, false);
    }

    @Override
    public final SelectClause getOnSend() {
        return this.channel.getOnSend();
    }

    @Override
    public final void invokeOnClose(Function1<? super Throwable, Unit> function1) {
        this.channel.invokeOnClose(function1);
    }

    /**
     * Reads the job state and does nothing when the job already ended with an exception or is in a
     * cancelling Finishing state, so repeated cancel calls do not cancel twice.
     */
    @Override
    public final void cancel(CancellationException cause) {
        Object state = JobSupport.stateUpdater.get(this);
        if (!(state instanceof ExceptionWrapper) && (!(state instanceof JobSupport.Finishing) || !((JobSupport.Finishing) state).isCancelling())) {
            // A null cause becomes a JobCancellationException with this coroutine's default
            // message and the coroutine itself as its job.
            cancelInternal(cause == null ? new JobCancellationException(cancellationExceptionMessage(), null, this) : cause);
        }
    }

    @Override
    public final ChannelIterator<E> iterator() {
        BufferedChannel channel = this.channel;
        return channel.new BufferedChannelIterator();
    }

    @Override
    public final Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public final Object receiveCatching(ReceiveContinuation continuation) {
        BufferedChannel channel = this.channel;
        Object result = BufferedChannel.receiveCatchingImpl(channel, continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final Object receive(SuspendLambda continuation) {
        return this.channel.receive(continuation);
    }

    @Override
    public final Object trySend(E e) {
        return this.channel.trySend(e);
    }

    @Override
    public final boolean isClosedForSend() {
        return this.channel.isClosedForSend();
    }

    @Override
    public final Object send(Continuation continuation, Object obj) {
        return this.channel.send(continuation, obj);
    }
}
