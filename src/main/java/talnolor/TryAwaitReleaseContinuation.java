/*
 * Continuation for tryAwaitRelease that stores the resumed result and hands control back to
 * owner.resetFlags.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.gestures.PressGestureScopeImpl", f = "TapGestureDetector.kt", l = 370, m = "tryAwaitRelease")
public final class TryAwaitReleaseContinuation extends ContinuationImpl {
    public DensityWrapper pressScope;
    public Object result;
    public int label;
    public final DensityWrapper owner;

    public TryAwaitReleaseContinuation(DensityWrapper densityWrapper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = densityWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering, which distinguishes a resumed call from
        // a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetFlags(this);
    }
}
