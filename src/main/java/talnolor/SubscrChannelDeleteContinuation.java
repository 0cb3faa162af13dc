/*
 * Continuation for PushApi's suspending subscrChannelDeleteRequest. It holds the resume label and
 * the incoming result, and on resume calls back into the owner's method with itself so that method
 * can continue where it stopped.
 */
package talnolor;

@sf2(c = "de.talnolor.hci.service.HciSubscriptionService", f = "HciSubscriptionService.kt", l = 266, m = "subscrChannelDeleteRequest")
public final class SubscrChannelDeleteContinuation extends g22 {
    public PushApi service;
    public Object result;
    public int label;
    public final PushApi owner;

    public SubscrChannelDeleteContinuation(PushApi owner, g22 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PushException {
        this.result = obj;
        // Sets the sign bit of label, which the owner's method reads to tell a resumed call from a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because the resumed method takes its state from this
        // continuation, not from its parameters.
        return this.owner.subscrChannelDeleteRequest(null, null, this);
    }
}
