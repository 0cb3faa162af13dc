/*
 * Holds sentinel symbols and CIE illuminant constants, and resumes continuations through their
 * dispatcher. For a DispatchedContinuation, resumeCancellable takes one of three paths: hand it to
 * the dispatcher, queue it on an unconfined loop already running on this thread, or run the
 * delegate right here and then drain any unconfined work that run queued.
 */
package talnolor;

public final class CoroutineResumeKt {
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");
    // CIE standard illuminant white points as xy chromaticity
    public static final WhitePoint ILLUMINANT_C = new WhitePoint(0.31006F, 0.31616F);
    public static final WhitePoint ILLUMINANT_D50 = new WhitePoint(0.34567F, 0.3585F);
    public static final WhitePoint ILLUMINANT_D60 = new WhitePoint(0.32168F, 0.33767F);
    public static final WhitePoint ILLUMINANT_D65 = new WhitePoint(0.31271F, 0.32902F);
    /**
     * XYZ of the D50 white point, scaled so that Y is 1.
     */
    public static final float[] ILLUMINANT_D50_XYZ = {0.964212F, 1.0F, 0.825188F};

    public static final void resumeCancellable(Continuation continuation, Object obj) {
        // Any other kind of continuation is resumed directly, with no dispatch and no cancellation
        // check.
        if (!(continuation instanceof DispatchedContinuation)) {
            continuation.resumeWith(obj);
            return;
        }
        DispatchedContinuation cancellableContinuationImpl = (DispatchedContinuation) continuation;
        Throwable exception = Result.exceptionOrNull(obj);
        // A failed result is stored as an ExceptionWrapper so the state field can carry the
        // failure; a success is stored as the raw value.
        Object exceptionWrapper = exception == null ? obj : new ExceptionWrapper(exception, false);
        CoroutineDispatcher dispatcher = cancellableContinuationImpl.dispatcher;
        Continuation delegate = cancellableContinuationImpl.continuation;
        if (dispatcher.isDispatchNeeded(delegate.getContext())) {
            // State and mode are written before dispatch because the continuation runs later,
            // possibly on another thread, and reads them there.
            cancellableContinuationImpl.state = exceptionWrapper;
            cancellableContinuationImpl.resumeMode = 1;
            cancellableContinuationImpl.dispatcher.dispatch(delegate.getContext(), cancellableContinuationImpl);
            return;
        }
        EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
        // When an unconfined loop is already running on this thread, the continuation is queued
        // instead of run, so nested resumes do not grow the stack.
        if (eventLoop.isUnconfinedLoopActive()) {
            cancellableContinuationImpl.state = exceptionWrapper;
            cancellableContinuationImpl.resumeMode = 1;
            eventLoop.dispatchUnconfined(cancellableContinuationImpl);
            return;
        }
        // The use count stays raised for the whole inline run and is lowered on each exit path,
        // including when handleFatalException itself throws.
        eventLoop.incrementUseCount(true);
        try {
            Job job = (Job) delegate.getContext().get(Job.Key.INSTANCE);
            // A missing Job counts as active; a cancelled Job turns the resume into a failure
            // carrying its cancellation exception.
            if (job == null || job.isActive()) {
                Object countOrElement = cancellableContinuationImpl.countOrElement;
                CoroutineContext context = delegate.getContext();
                Object oldValue = ThreadContexts.updateThreadContext(context, countOrElement);
                // The thread context is swapped in around the resume; restoreThreadContext is
                // skipped only when an UndispatchedCoroutine exists and clearThreadContext returns
                // false.
                UndispatchedCoroutine undispatched = oldValue != ThreadContexts.NO_THREAD_ELEMENTS ? CoroutineContextUtil.updateUndispatchedCompletion(delegate, context, oldValue) : null;
                try {
                    delegate.resumeWith(obj);
                    Unit unit = Unit.INSTANCE;
                } finally {
                    if (undispatched == null || undispatched.clearThreadContext()) {
                        ThreadContexts.restoreThreadContext(context, oldValue);
                    }
                }
            } else {
                cancellableContinuationImpl.resumeWith(ResultKt.createFailure(job.getCancellationException()));
            }
            // Runs queued unconfined events until processUnconfinedEvent returns false.
            do {
            } while (eventLoop.processUnconfinedEvent());
        } catch (Throwable failure) {
            try {
                cancellableContinuationImpl.handleFatalException(failure);
            } catch (Throwable fatal) {
                eventLoop.decrementUseCount(true);
                throw fatal;
            }
        }
        eventLoop.decrementUseCount(true);
    }
}
