/*
 * Continuation frame for a suspended withTimeoutOrNull call on a pointer event handler coroutine.
 * When resumed, it stores the result, sets the top bit of its state, and calls withTimeoutOrNull
 * on the stored coroutine again with itself as the continuation.
 */
package talnolor;

@ContinuationDebugInfo(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = {753}, m = "withTimeoutOrNull")
public final class PointerEventHandlerContinuation<T> extends ContinuationImpl {
    public Object result;
    public int state;
    public final SuspendingPointerInputNode.EventHandlerCoroutine<Object> scope;

    public PointerEventHandlerContinuation(SuspendingPointerInputNode.EventHandlerCoroutine coroutine, CoroutineFrame frame) {
        super(frame);
        this.scope = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.scope.withTimeoutOrNull(0L, null, this);
    }
}
