/*
 * Continuation that resumes the websocket session's sendCloseSequence: it stores the result and
 * re-enters the method with null arguments, so the saved fields carry the state.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@DebugMetadata(c = "io.ktor.websocket.DefaultWebSocketSessionImpl", f = "DefaultWebSocketSession.kt", l = {281}, m = "sendCloseSequence")
public final class SendCloseSequenceContinuation extends ContinuationImpl {
    public DefaultWebSocketSessionImpl session;
    public Throwable exception;
    public SessionCloseReason reason;
    public Object result;
    public int label;
    public final DefaultWebSocketSessionImpl this$0;

    public SendCloseSequenceContinuation(DefaultWebSocketSessionImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume, so the re-entered method
        // reads its saved state from this object instead of from the null arguments.
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater updater = DefaultWebSocketSessionImpl.FIELD_UPDATER;
        return this.this$0.sendCloseSequence(null, null, this);
    }
}
