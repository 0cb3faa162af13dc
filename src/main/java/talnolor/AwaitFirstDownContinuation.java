/*
 * Keeps the state of a suspended awaitFirstDown call in its fields. invokeSuspend stores the
 * resumed result, sets the sign bit of label to mark a resumption by Kotlin coroutine convention,
 * and re-enters awaitFirstDown with this continuation so it continues from the saved state.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = 279, m = "awaitFirstDown")
public final class AwaitFirstDownContinuation extends ContinuationImpl {
    public PointerAwaitScope L$0;
    public PointerPass L$1;
    public boolean Z$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TapGestureDetectorKt.awaitFirstDown(null, false, null, this);
    }

    // not usable; always throws
    public AwaitFirstDownContinuation() {
        super(null);
        throw null;
    }

    public AwaitFirstDownContinuation(Continuation continuation) {
        super(continuation);
    }
}
