/*
 * Suspension frame for TapGestureDetectorKt.waitForUpOrCancellation. It keeps the resume label,
 * the last result and the pointer values across suspensions. invokeSuspend stores the result, sets
 * the sign bit of label, and calls waitForUpOrCancellation with null arguments and this frame so
 * that the method continues from the saved state.
 */
package talnolor;

@CoroutineDebugMetadata(
        c = "androidx.compose.foundation.gestures.TapGestureDetectorKt",
        f = "TapGestureDetector.kt",
        l = {305, 320},
        m = "waitForUpOrCancellation"
)
public final class WaitForUpOrCancellationContinuation extends ContinuationFrame {

    public Object result;
    public int label;

    public GesturePointerState pointerId;
    public GesturePointerInput pointerChange;

    public WaitForUpOrCancellationContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag this frame as resumed
        this.label |= Integer.MIN_VALUE;
        return TapGestureDetectorKt.waitForUpOrCancellation(null, null, this);
    }

    // Calls super(null) and then throws a NullPointerException; working frames come only from the
    // continuation constructor.
    public WaitForUpOrCancellationContinuation() {
        super(null);
        throw null;
    }

}
