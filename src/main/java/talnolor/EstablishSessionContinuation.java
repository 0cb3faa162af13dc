/*
 * Continuation frame for the establishTextInputSession suspend function named in its debug
 * metadata. Resuming stores the result, sets the label's top bit and re-enters
 * PlatformTextInputModifierNodeKt.a with this frame.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.platform.PlatformTextInputModifierNodeKt", f = "PlatformTextInputModifierNode.kt", l = {143}, m = "establishTextInputSession")
public final class EstablishSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public EstablishSessionContinuation(Continuation<? super EstablishSessionContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PlatformTextInputModifierNodeKt.a(null, null, this);
        // COROUTINE_SUSPENDED is returned whatever the re-entered call returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
