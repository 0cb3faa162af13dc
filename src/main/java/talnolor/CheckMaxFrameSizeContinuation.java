/*
 * Carries the suspended state of DefaultWebSocketSession.checkMaxFrameSize, with a saved size, so
 * that call can be re-entered on resume.
 */
package talnolor;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = 327, m = "checkMaxFrameSize")
public final class CheckMaxFrameSizeContinuation extends ContinuationImpl {
    public int size;
    public Object result;
    public int suspendState;
    public final DefaultWebSocketSession session;

    public CheckMaxFrameSizeContinuation(DefaultWebSocketSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        // Sets the sign bit of suspendState, keeping its lower bits, and re-enters with null for
        // both other arguments, leaving this object to carry the state.
        return DefaultWebSocketSession.checkMaxFrameSize(this.session, null, null, this);
    }
}
