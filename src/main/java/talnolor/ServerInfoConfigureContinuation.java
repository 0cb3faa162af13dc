/*
 * Continuation for the suspending configure of a ServerInfoRequest. It stores the resumed value
 * and calls configure again with itself. The suspended marker goes back unchanged, and any other
 * result is wrapped in a ResultBox.
 */
package talnolor;

/**
 * Resume state for configure in TalnolorServerInfoRequest.
 */
@ContinuationMetadata(c = "de.talnolor.net.TalnolorServerInfoRequest", f = "TalnolorServerInfoRequest.kt", l = {25}, m = "configure-0E7RQCE")
public final class ServerInfoConfigureContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final ServerInfoRequest request;

    public ServerInfoConfigureContinuation(ServerInfoRequest serverInfoRequest, SuspendContinuation completion) {
        super(completion);
        this.request = serverInfoRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, following the Kotlin coroutine convention, and the
        // lower bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.request.configure(null, null, this);
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultBox<>(outcome);
    }
}
