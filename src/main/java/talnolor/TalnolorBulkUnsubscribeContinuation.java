/*
 * Holds the suspended state of deleteSubscriptions on a PushSubscriptionManager: three saved
 * objects, an Iterable being walked, the last result and the label.
 */
package talnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {215, 216, 217}, m = "bulkUnsubscribe")
public final class TalnolorBulkUnsubscribeContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Iterable L$3;
    public Object result;
    public int label;
    public final PushSubscriptionManager this$0;

    public TalnolorBulkUnsubscribeContinuation(PushSubscriptionManager talnolorSubscriptionRequest, ContinuationImpl continuationImpl) {
        super(continuationImpl);

        this.this$0 = talnolorSubscriptionRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of label is set before deleteSubscriptions is
        // re-entered on the owning manager with this frame and null arguments.
        this.label |= Integer.MIN_VALUE;
        PushSubscriptionManager companion = PushSubscriptionManager.INSTANCE;
        return this.this$0.deleteSubscriptions(null, null, null, this);
    }
}
