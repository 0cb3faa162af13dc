/*
 * Suspension frame for bringIntoView on the outer requester. Between suspensions, its fields keep
 * the resume label, the last result and the locals the method needs. On resume, invokeSuspend
 * stores the result, sets the top bit of label and calls bringIntoView again with this frame.
 */
package talnolor;

@CoroutineDebugMetadata(
        c = "androidx.compose.foundation.relocation.BringIntoViewRequesterImpl",
        f = "BringIntoViewRequester.kt",
        l = 116,
        m = "bringIntoView"
)
public final class BringIntoViewContinuation extends ContinuationFrame {

    public final BringIntoViewRequesterImpl outer;

    public Object result;
    public int label;

    public int pendingCount;
    public int index;
    public RectValue requester;
    public Object[] args;

    public BringIntoViewContinuation(BringIntoViewRequesterImpl outer, ContinuationFrame $super) {
        super($super);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag this frame as resumed
        this.label |= 0x80000000;
        // The null first argument is passed along with this frame; the method continues from the
        // label and locals saved here.
        return outer.bringIntoView(null, this);
    }

}
