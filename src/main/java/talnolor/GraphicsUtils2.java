/*
 * Groups unrelated helpers: an identity density, a bitmap wrapper factory, a mode check, and the
 * step that passes a finished cancellable task's result to its delegate continuation.
 */
package talnolor;

public final class GraphicsUtils2 {
    public static DensityImpl createIdentityScale() {
        return new DensityImpl(1.0f, 1.0f);
    }

    public static BitmapResource createBitmapWrapper(int width, int height, int config) {
        ColorSpace colorSpace = ColorSpaces.Srgb;
        BitmapConfigs.toBitmapConfig(config);
        return new BitmapResource(BitmapCreator.createBitmap(width, height, config, true, colorSpace));
    }

    /**
     * True only for modes 1 and 2; every other value, including 0, is rejected.
     */
    public static final boolean isValidMode(int mode) {
        return mode == 1 || mode == 2;
    }

    // Resumes the delegate with the task's result; undispatched resumption runs in the continuation's thread context
    public static final void resumeDispatched(CancellableContinuation2 task, Continuation delegate, boolean undispatched) {
        Object state = CancellableContinuation2.stateUpdater.get(task);
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        // A stored exception becomes a failure result, so the delegate resumes with that
        // exception; otherwise the successful value is passed on.
        Object result = exception != null ? ResultUtils.createFailure(exception) : task.getSuccessfulResult$kotlinx_coroutines_core(state);
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            Continuation continuation = dispatchedContinuation.continuation;
            CoroutineContext context = continuation.getContext();
            // The delegate must be a DispatchedContinuation here. Its context elements are
            // installed on this thread before resuming and restored afterwards.
            Object updateThreadContext = ThreadContext.updateThreadContext(context, dispatchedContinuation.countOrElement);
            UndispatchedCoroutine updateUndispatched = updateThreadContext != ThreadContext.NO_THREAD_ELEMENTS ? CoroutineContextUtil.updateUndispatched(continuation, context, updateThreadContext) : null;
            try {
                dispatchedContinuation.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                // Restoring runs in finally, so it happens even if resuming throws. It is skipped
                // only when an UndispatchedCoroutine reports that it should not restore.
                if (updateUndispatched == null || updateUndispatched.shouldRestoreContext()) {
                    ThreadContext.restoreThreadContext(context, updateThreadContext);
                }
            }
        } else {
            delegate.resumeWith(result);
        }
    }
}
