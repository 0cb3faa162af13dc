/*
 * Continuation frame for the suspending deleteUser call on a subscription request. It holds the
 * saved locals, the resumed result and the state-machine label between suspensions.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {593, 594, 595}, m = "deleteUser")
public final class DeleteUserContinuation extends ContinuationBase {
    public Object state;
    public Object secondState;
    public String context;
    public Object result;
    public int label;
    public final TalnolorSubscriptionRequest subscription;

    public DeleteUserContinuation(TalnolorSubscriptionRequest talnolorSubscriptionRequest, ContinuationBase continuationBase) {
        super(continuationBase);
        this.subscription = talnolorSubscriptionRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws RequestFailedException {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume of the existing frame,
        // following the Kotlin state-machine convention, before the frame itself is passed back
        // into deleteUser.
        this.label |= Integer.MIN_VALUE;
        return this.subscription.deleteUser(null, this);
    }
}
