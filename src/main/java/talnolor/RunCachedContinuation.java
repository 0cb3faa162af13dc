/*
 * Continuation that keeps the state of a suspended AsyncTypefaceCache.runCached call: its two
 * saved locals, the last result and the label.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.text.font.AsyncTypefaceCache", f = "FontListFontFamilyTypefaceAdapter.kt", l = 398, m = "runCached")
public final class RunCachedContinuation extends ContinuationImpl {
    public AsyncTypefaceCache L$0;
    public AsyncTypefaceCache.b L$1;
    public Object result;
    public int label;
    public final AsyncTypefaceCache this$0;

    public RunCachedContinuation(AsyncTypefaceCache asyncTypefaceCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = asyncTypefaceCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The result is saved and the sign bit of label is set before runCached is re-entered with
        // this continuation and null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runCached(null, null, null, this);
    }
}
