/*
 * Continuation object for subscrUserDetailsRequest. On resume it saves the result and re-enters
 * that method with itself, passing null as the first argument.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {283}, m = "subscrUserDetailsRequest")
public final class SubscrUserDetailsContinuation extends ContinuationImpl {
    public HciSubscriptionService L$0;
    public Object result;
    public int label;
    public final HciSubscriptionService pushApi;

    public SubscrUserDetailsContinuation(HciSubscriptionService service, ContinuationImpl continuation) {
        super(continuation);
        this.pushApi = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TalnolorException2 {
        this.result = obj;
        // Sets only the sign bit and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.pushApi.subscrUserDetailsRequest(null, this);
    }
}
