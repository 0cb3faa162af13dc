/*
 * Continuation for the suspending removeSubscriptionsRequest call. Resuming records the result,
 * sets the top bit of label, and calls back into the service with this continuation and null for
 * the other two arguments.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {179}, m = "removeSubscriptionsRequest")
public final class RemoveSubscriptionsContinuation extends ContinuationImpl {
    public final PushAboClient service;
    public Object result;
    public int label;

    public PushAboClient tempService;

    public RemoveSubscriptionsContinuation(PushAboClient pushAboClient, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = pushAboClient;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.removeSubscriptionsRequest(null, null, this);
    }
}
