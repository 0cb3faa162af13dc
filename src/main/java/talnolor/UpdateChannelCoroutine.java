/*
 * Continuation object for the suspending PushSubscriptionManager.updateChannel. Its public fields
 * hold a flag, a subscription id, an optional channel, a context and the last result.
 * invokeSuspend calls updateChannel again, passing this object.
 */
package talnolor;

import android.content.Context;

import androidx.annotation.Nullable;

@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {319, 320, 331}, m = "updateChannel")
public final class UpdateChannelCoroutine extends ContinuationImpl {
    public boolean flag;
    public String subscriptionId;
    @Nullable
    public Channel channel;
    public Context context;
    public Object result;
    public int resultState;

    public UpdateChannelCoroutine() {
        super((Continuation) null);
        throw null;
    }

    public UpdateChannelCoroutine(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) throws Exception {
        this.result = result;
        // The sign bit is ORed in before the call, which keeps the low bits of resultState. The
        // other arguments are null or false.
        this.resultState |= Integer.MIN_VALUE;
        return PushSubscriptionManager.updateChannel((Context)null, (String)null, (Channel)null, false, this);
    }
}
