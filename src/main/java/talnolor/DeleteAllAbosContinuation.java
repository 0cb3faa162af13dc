/*
 * Holds the suspended state of deleteAllAbos on a TalnolorSubscriptionRequest. Its fields keep the
 * service, context, resumed value and label between suspensions, and each resume calls back into
 * deleteAllAbos with this object.
 */
package talnolor;

import android.content.Context;

@CoroutineMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {580, 583}, m = "deleteAllAbos")
public final class DeleteAllAbosContinuation extends ContinuationBase {
    public TalnolorSubscriptionRequest continuationService;
    public Context context;
    public Object result;
    public int label;
    public final TalnolorSubscriptionRequest service;

    public DeleteAllAbosContinuation(TalnolorSubscriptionRequest subscriptionRequest, ContinuationBase continuation) {
        super(continuation);
        this.service = subscriptionRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits. It then re-enters deleteAllAbos,
        // passing null as the first argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.deleteAllAbos(null, this);
    }
}
