/*
 * Holds the suspended state of PushSubscriptionManager.unsubscribe: a context, channel and
 * subscription id saved across suspension, plus the result and the label.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {195, 196, 197}, m = "unsubscribe")
public final class TalnolorUnsubscribeContinuation extends ContinuationImpl {
    public Context context;
    public String channel;
    public String subscriptionId;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before the static unsubscribe is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return PushSubscriptionManager.unsubscribe(null, null, null, this);
    }

    // Not meant to be called; always throws.
    public TalnolorUnsubscribeContinuation() {
        super((Continuation) null);
        throw null;
    }

    // The usable constructor; it passes the caller's continuation on to ContinuationImpl.
    public TalnolorUnsubscribeContinuation(Continuation continuation) {
        super(continuation);
    }
}
