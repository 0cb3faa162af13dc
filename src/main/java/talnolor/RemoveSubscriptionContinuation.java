/*
 * Holds the suspension state for removeSubscriptionRequest on a PushApi. invokeSuspend stores the
 * resumed value in result, sets the top bit of label, then calls removeSubscriptionRequest again
 * with this object as its continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {165}, m = "removeSubscriptionRequest")
public final class RemoveSubscriptionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PushApi service;

    public RemoveSubscriptionContinuation(PushApi pushApi, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = pushApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.removeSubscriptionRequest(null, null, this);
    }
}
