/*
 * Connects a finished task to a continuation. onResult hands the result source to the executor
 * wrapped in a ContinuationTask. The success, error and canceled callbacks forward the
 * continuation's outcome into the task result holder. onCancel, which is separate from onCanceled,
 * is not supported and always throws.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class TaskCompletionAdapter<TResult, TContinuationResult> implements SuccessCallback<TContinuationResult>, ExceptionCallback, CancelCallback, TaskCallbacks {
    public final Executor executor;
    public final ResultContinuation continuation;
    public final TaskResultHolder taskSource;

    public TaskCompletionAdapter(Executor executor, ResultContinuation continuation, TaskResultHolder taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(ResultSource resultSource) {
        // Runs the continuation on the given executor, not on the thread that completed the task.
        executor.execute(new ContinuationTask(this, resultSource));
    }

    @Override
    public final void onError(Exception exception) {
        taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult continuationResult) {
        taskSource.setResult(continuationResult);
    }

    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    @Override
    public final void onCancel() {
        throw new UnsupportedOperationException();
    }
}
