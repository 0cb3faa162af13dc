/*
 * Continuation frame for the suspended wrapWithHciException call. When resumed, it stores the
 * result, sets the top bit of labelState, and calls wrapWithHciException again with itself as the
 * continuation.
 */
package talnolor;

@ContinuationDebugInfo(c = "de.talnolor.hci.service.HciServiceKt", f = "HciService.kt", l = {216}, m = "wrapWithHciException")
public final class WrapWithHciExceptionContinuation<T> extends ContinuationImpl {
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return HciServiceKt.wrapWithHciException(null, this);
    }

    public WrapWithHciExceptionContinuation(Continuation continuation) {
        super(continuation);
    }
}
