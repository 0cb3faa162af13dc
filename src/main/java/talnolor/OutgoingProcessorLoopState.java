/*
 * Continuation state for the suspend outgoingProcessorLoop of a websocket session. Its fields keep
 * the loop's locals across suspensions. invokeSuspend stores the resumed result, sets the sign bit
 * of label to mark a resumption, and re-enters the loop with this object.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = {252, 256, 266}, m = "outgoingProcessorLoop")
public final class OutgoingProcessorLoopState extends ContinuationImpl {
    public DefaultWebSocketSessionImpl session;
    public SuspendingIterator iterator;
    public Object result;
    public int label;
    public final DefaultWebSocketSessionImpl owner;

    public OutgoingProcessorLoopState(DefaultWebSocketSessionImpl defaultWebSocketSessionImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = defaultWebSocketSessionImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DefaultWebSocketSessionImpl.outgoingProcessorLoop(this.owner, this);
    }
}
