/*
 * Coroutine whose body is created at construction but only starts when runCoroutine is called.
 */
package talnolor;

public final class CoroutineSnapshotLaunch extends StandaloneCoroutineBase {
    public final Continuation<Unit> continuation;

    public CoroutineSnapshotLaunch(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.continuation = ContinuationIntercepts.createCoroutine(this, this, function2);
    }

    @Override
    public final void runCoroutine() {
        Continuation<Unit> continuation = this.continuation;
        try {
            // Resumes the intercepted continuation with Unit, so the body starts on the context's
            // dispatcher.
            CoroutineResumeKt.resumeCancellable(ContinuationIntercepts.intercepted(continuation), Unit.INSTANCE);
            return;
        } catch (Throwable th) {
            // If starting throws, the coroutine is first completed with that failure and the
            // throwable is then rethrown to the caller.
            resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }
}
