/*
 * Keeps the suspended state of ZeroAnimator.animateToZero between resumptions: the values carried
 * across suspension points, the state-machine label and the last result.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.gestures.UpdatableAnimationState", f = "UpdatableAnimationState.kt", l = {101, 147}, m = "animateToZero")
public final class AnimateToZeroContinuation extends ContinuationImpl {
    public ResultCallback4 block;
    public float value;
    public Function0 onFrame;
    public ZeroAnimator state;
    public Object result;
    public int label;
    public final ZeroAnimator outer;

    public AnimateToZeroContinuation(ZeroAnimator zeroAnimator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = zeroAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells animateToZero that it is being resumed with this object, so it
        // continues from the saved label instead of creating a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.animateToZero(null, null, this);
    }
}
