/*
 * Suspension state for interceptedTextInputSession: resuming stores the result, sets the sign bit
 * of label to mark a resumption rather than a fresh call, and re-enters that function with this
 * object so it can pick up from the saved state.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.platform.PlatformTextInputModifierNodeKt", f = "PlatformTextInputModifierNode.kt", l = {194,
        196}, m = "interceptedTextInputSession")
public final class InterceptedSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public InterceptedSessionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PlatformTextInputModifierNodeKt.interceptedTextInputSession(null, null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public InterceptedSessionContinuation() {
        super(null);
        throw null;
    }
}
