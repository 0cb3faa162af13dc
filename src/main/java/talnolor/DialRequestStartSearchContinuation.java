/*
 * Holds the suspended state of a DialRequestScreen call: the screen in L$0, the last result and
 * the label.
 */
package talnolor;

/* compiled from: DialRequestScreen.kt */
@DebugMetadata(c = "de.talnolor.planner.request.kids.DialRequestScreen", f = "DialRequestScreen.kt", l = {168}, m = "startSearch")
public final class DialRequestStartSearchContinuation extends ContinuationImpl {
    public DialRequestScreen L$0;
    public Object result;
    public int label;
    public final DialRequestScreen this$0;

    public DialRequestStartSearchContinuation(DialRequestScreen dialRequestScreen, ContinuationImpl continuationImpl) {
        super(continuationImpl);

        this.this$0 = dialRequestScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is stored and the sign bit of label is set before waitForClientInfo is
        // re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return DialRequestScreen.waitForClientInfo(this.this$0, this);
    }
}
