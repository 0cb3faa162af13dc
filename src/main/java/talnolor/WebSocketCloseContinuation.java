/*
 * Keeps the suspended state of WebSocketSessionKt.close, saving the session, so close can be
 * re-entered when resumed.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.websocket.WebSocketSessionKt", f = "WebSocketSession.kt", l = {120, 121}, m = "close")
public final class WebSocketCloseContinuation extends ContinuationImpl {
    public WebSocketSession session;
    public Object result;
    public int suspendState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        // After storing result and setting the sign bit of suspendState, close is re-entered with
        // nulls and this object carrying the state.
        return WebSocketSessionKt.close(null, null, this);
    }

    // Never used; always throws
    public WebSocketCloseContinuation() {
        super(null);
        throw null;
    }

    // Links to the caller's continuation through ContinuationImpl.
    public WebSocketCloseContinuation(Continuation continuation) {
        super(continuation);
    }
}
