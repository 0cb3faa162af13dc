/*
 * Continuation state for MotionConnectorAccessor.setActive. invokeSuspend saves the resumed value
 * in label, sets the sign bit of accessorResult to mark a resume, and re-enters setActive on the
 * stored accessor with itself as continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.android.motion.MotionConnectorAccessor", f = "MotionConnectorAccessor.kt", l = {45}, m = "setActive")
public final class MotionSetActiveContinuation extends ContinuationImpl {
    public MotionConnectorHandle connector;
    public Object label;
    public int accessorResult;

    public final MotionConnectorAccessor accessor;

    public MotionSetActiveContinuation(MotionConnectorAccessor accessor, ContinuationImpl continuation) {
        super(continuation);

        this.accessor = accessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.label = result;
        this.accessorResult |= 0x80000000;
        return accessor.setActive(false, null, this);
    }
}
