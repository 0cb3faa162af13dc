/*
 * Resumption state for updateBaimEnabled that keeps a context, a data source and a label between
 * calls. On resume it stores the value and sets label's sign bit while keeping its low bits, then
 * re-enters updateBaimEnabled with this object.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.DataSource;

@ContinuationMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = 125, m = "getBaimServerFlag")
public final class BaimFlagContinuation extends ContinuationImpl {
    public Context context;
    public DataSource dataSource;
    public Object result;
    public final PushSubscriptionManager owner;
    public int label;

    public BaimFlagContinuation(PushSubscriptionManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) throws TalnolorException2 {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return PushSubscriptionManager.updateBaimEnabled(this.owner, null, null, this);
    }
}
