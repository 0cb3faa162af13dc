/*
 * Continuation object for PushSubscriptionManager.checkRegistration. Its public fields hold a
 * flag, a subscription id and the last result. invokeSuspend stores the resumed result, marks
 * resultState and calls checkRegistration again with this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = 621, m = "checkRegistration")
public final class EnsureRegistrationCoroutine extends ContinuationImpl {
    public boolean flag;
    public String subscriptionId;
    public Object result;
    public int resultState;
    public final PushSubscriptionManager owner;

    public EnsureRegistrationCoroutine(final PushSubscriptionManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the sign bit keeps the low bits of resultState. Only this object is passed on;
        // the other arguments are null or false.
        this.resultState |= Integer.MIN_VALUE;
        PushSubscriptionManager companion = PushSubscriptionManager.instance;
        return this.owner.checkRegistration(null, this, null, false);
    }
}
