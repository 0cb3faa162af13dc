/*
 * Resumes a channel's receiveCatching call. It stores the resumed result, marks the label and
 * calls receiveCatchingImpl again. The suspension marker is passed straight back; any other
 * outcome is wrapped in a ValueResult.
 */
package talnolor;

@ContinuationDebugInfo(className = "kotlinx.coroutines.channels.BufferedChannel", fileName = "BufferedChannel.kt", lineNumbers = 759, methodName = "receiveCatching-JP2dKIU$suspendImpl")
public final class ReceiveCatchingContinuation<E> extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ Channel<E> channel;

    public ReceiveCatchingContinuation(Channel channel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this continuation as resuming, so receiveCatchingImpl reuses
        // it and its stored result.
        this.label |= Integer.MIN_VALUE;
        Object outcome = Channel.receiveCatchingImpl(this.channel, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ValueResult<>(outcome);
    }
}
