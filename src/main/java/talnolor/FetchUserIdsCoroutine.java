/*
 * Holds the suspended state of TalnolorSubscriptionRequest.getSubscriptionIds, keeping context and
 * requestRef between suspensions, so that invokeSuspend can store the resumed value and re-enter
 * getSubscriptionIds with this object.
 */
package talnolor;

import android.content.Context;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {396, 397, 398}, m = "getSubscriptionIds")
public final class FetchUserIdsCoroutine extends ContinuationImpl {
    public Context context;
    public Object result;
    public final TalnolorSubscriptionRequest request;
    public TalnolorSubscriptionRequest requestRef;
    public int label;

    public FetchUserIdsCoroutine(TalnolorSubscriptionRequest subscriptionRequest, ContinuationImpl continuation) {
        super(continuation);
        this.request = subscriptionRequest;
    }

    @Override // talnolor.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks the re-entry as a resumption of this continuation rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.request.getSubscriptionIds(null, this);
    }
}
