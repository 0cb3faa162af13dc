/*
 * Runs the wrapped task, then in a finally block tells the serial executor to schedule its next
 * task, so even a task that throws lets the executor move on.
 */
package talnolor;

public final class ReleasingRunnable implements Runnable {
    public final TaskExecutors.SerialExecutor token;
    public final Runnable task;

    public ReleasingRunnable(TaskExecutors.SerialExecutor executor, Runnable runnable) {
        this.token = executor;
        this.task = runnable;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        TaskExecutors.SerialExecutor token = this.token;
        try {
            task.run();
        } finally {
            token.scheduleNext();
        }
    }
}
