/*
 * Continuation object for handler.createOrUpdateChannel. invokeSuspend stores the resumed result,
 * sets the top bit of stateBits, and calls back into that method with this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.notification.registration.CloudPushRegistrationHandler", f = "CloudPushRegistrationHandler.kt", l = {67, 69}, m = "createOrUpdateChannel")
public final class CreateChannelContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final CloudPushRegistrationHandler handler;
    public String channelId;


    public CreateChannelContinuation(CloudPushRegistrationHandler handler, ContinuationImpl $completion) {
        super($completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) throws Exception {
        this.result = result;
        // Only the top bit is set here, and the lower bits of stateBits are left as they were.
        this.stateBits |= Integer.MIN_VALUE;
        return this.handler.createOrUpdateChannel(null, null, null, false, this);
    }
}
