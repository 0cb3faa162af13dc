/*
 * Job node that resumes an await continuation with the job's result when it is invoked. It reads
 * the job's current state: if the state wraps an exception, it resumes with that failure;
 * otherwise it resumes with the unboxed state value.
 */
package talnolor;

public final class ContinuationResumer<T> extends JobNode {

    public final JobSupport.AwaitContinuation continuation;

    public ContinuationResumer(JobSupport.AwaitContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    /**
     * Returning false means this node does not ask to run as soon as cancelling starts.
     */
    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable th) {
        JobSupport job = getJob();
        Object obj = JobSupport.stateUpdater.get(job);
        boolean z = obj instanceof ExceptionWrapper;
        CancellableContinuation continuation = this.continuation;
        if (z) {
            continuation.resumeWith(ResultKt.createFailure(((ExceptionWrapper) obj).exception));
        } else {
            continuation.resumeWith(JobStateKt.unboxState(obj));
        }
    }
}
