/*
 * Continuation that resumes AndroidPlatformTextInputSession.startInputMethod after a suspension,
 * holding the resume value and a state label for it.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.platform.AndroidPlatformTextInputSession", f = "AndroidPlatformTextInputSession.android.kt", l = 73, m = "startInputMethod")
public final class StartInputMethodContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AndroidPlatformTextInputSession session;

    public StartInputMethodContinuation(AndroidPlatformTextInputSession textInputSession, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.session = textInputSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before the session method is re-entered with a null first
        // argument and this object.
        this.label |= Integer.MIN_VALUE;
        this.session.startInputMethod(null, this);
        // The call's own return value is ignored: this always reports COROUTINE_SUSPENDED,
        // whatever startInputMethod returns.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
