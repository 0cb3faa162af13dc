/*
 * Saves the state of a suspended requireUserAgreement call on PushSubscriptionManager and resumes
 * that call when a result arrives.
 */
package talnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {602}, m = "checkUserAgreement")
public final class CheckUserAgreementContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public final PushSubscriptionManager this$0;
    public int label;

    public CheckUserAgreementContinuation(PushSubscriptionManager pushSubscriptionManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pushSubscriptionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets the resumed method tell that it is being re-entered
        // with this continuation, rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        PushSubscriptionManager pushSubscriptionManager = PushSubscriptionManager.INSTANCE;
        // Arguments are passed as null. The method gets this object as its continuation, so it can
        // read the stored result and the flagged label.
        return this.this$0.requireUserAgreement(null, null, this);
    }
}
