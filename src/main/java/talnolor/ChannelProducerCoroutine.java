/*
 * Producer coroutine tied to a channel. When the coroutine completes, the channel is closed
 * without a cause. When it is cancelled, the channel is closed or cancelled with the cause.
 */
package talnolor;

public final class ChannelProducerCoroutine<E> extends ChannelCoroutine implements ActorChannel<E> {
    public ChannelProducerCoroutine(CoroutineContext coroutineContext, MessageChannel channel) {
        super(coroutineContext, channel);
    }

    @Override
    public final ChannelProducerCoroutine self() {
        return this;
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // The cause goes to the context's exception handler only if the channel did not take it
        // and it was not already handled.
        if (this.channel.closeOrCancel(cause, false) || handled) {
            return;
        }
        CoroutineExceptions.handleCoroutineException(this.context, cause);
    }

    @Override
    public final void onCompleted(Object obj) {
        this.channel.close(null);
    }
}
