/*
 * Suspension state for creating a user: invokeSuspend records the resumption value, sets the
 * label's sign bit and calls userCreateRequest again on the owning client with this continuation.
 * The service field keeps the receiver across suspensions.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = {195}, m = "userCreateRequest")
public final class UserCreateRequestContinuation extends ContinuationImpl {
    public PushAboClient service;
    public Object result;
    public int label;
    public final PushAboClient owner;

    public UserCreateRequestContinuation(PushAboClient hciSubscriptionService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = hciSubscriptionService;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        result = param;
        label |= Integer.MIN_VALUE;
        return owner.userCreateRequest(this);
    }
}
