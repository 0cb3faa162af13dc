/*
 * A continuation frame for the suspending startInputMethod call of a text-input session scope. On
 * resumption it stores the result and re-enters startInputMethod with this frame.
 */
package talnolor;

@CoroutineDebugMetadata(c = "androidx.compose.ui.platform.ChainedPlatformTextInputInterceptor$textInputSession$2$scope$1", f = "PlatformTextInputModifierNode.kt", l = {239}, m = "startInputMethod")
public final class StartInputMethodContinuation extends ContinuationFrame {
    public Object result;
    public int label;

    public StartInputMethodContinuation(TextInputInterceptorChain.SessionScope scope, ContinuationFrame completion) {
        super(completion);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit so the re-entered method can tell that this frame is resuming, not
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        this.scope.startInputMethod(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }

    public final TextInputInterceptorChain.SessionScope scope;
}
