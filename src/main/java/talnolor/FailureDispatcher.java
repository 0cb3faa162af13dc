/*
 * Reports an error on whatever thread runs it: the task is taken from the callback's enclosing
 * this$0 field and passed with the stored throwable to onFailure.
 */
package talnolor;

public final class FailureDispatcher implements Runnable {
    public final AsyncLoader$Task$Callback source;
    public final FailureCallback callback;
    public final Throwable error;

    public FailureDispatcher(AsyncLoader$Task$Callback source, FailureCallback callback, Throwable error) {
        this.source = source;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        AsyncLoader.Task task = this.source.this$0;
        this.callback.onFailure(task, this.error);
    }
}
