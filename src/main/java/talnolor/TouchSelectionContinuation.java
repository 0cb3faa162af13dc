/*
 * Suspension state for touch selection that keeps the selection observer, timer callback and
 * current pointer event across suspensions; invokeSuspend stores the result, sets the label's sign
 * bit and re-enters touchSelection with this continuation.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = {124, 128}, m = "touchSelection")
public final class TouchSelectionContinuation extends ContinuationImpl {
    public SelectionObserver selectionState;
    public TimerCallback callback;
    public PointerEvent pointerEvent;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return SelectionGesturesKt.touchSelection(null, null, null, this);
    }

    public TouchSelectionContinuation() {
        super(null);
        throw null;
    }

    // The completion continuation passed here is the one resumed when touchSelection finishes.
    public TouchSelectionContinuation(Continuation $completion) {
        super($completion);
    }
}
