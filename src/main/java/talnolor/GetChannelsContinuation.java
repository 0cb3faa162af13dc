/*
 * Holds the suspended state of a getChannels call on a PushSubscriptionManager so the call can
 * resume. invokeSuspend records the delivered result and marks the label. It then re-enters
 * listChannels with a null first argument and this object as its continuation.
 */
package talnolor;

import android.content.Context;

@SourceMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {376, 377, 380}, m = "getChannels")
public final class GetChannelsContinuation extends SuspendContinuation {
    public PushSubscriptionManager receiver;
    public Context context;
    public final PushSubscriptionManager request;
    public Object result;
    public int label;

    public GetChannelsContinuation(PushSubscriptionManager owner, SuspendContinuation continuation) {
        super(continuation);
        this.request = owner;
    }

    @Override // talnolor.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags this object as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.request.listChannels(null, this);
    }
}
