/*
 * Keeps the state of a suspended PushLine.performSubscribeRequest call in its fields. this$0 holds
 * the PushLine instance so that invokeSuspend can store the result, set the sign bit of label to
 * mark a resumption, and re-enter the function on that same instance.
 */
package talnolor;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.notification.net.PushLine", f = "PushLine.kt", l = {61, 64}, m = "performSubscribeRequest")
public final class PerformSubscribeContinuation extends ContinuationImpl {
    public PushLine L$0;
    public List L$1;
    public Object L$2;
    public Iterator L$3;
    public Object result;
    public int label;
    public final PushLine this$0;

    public PerformSubscribeContinuation(PushLine pushLine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pushLine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PushLine.performSubscribeRequest(this.this$0, null, null, this);
    }
}
