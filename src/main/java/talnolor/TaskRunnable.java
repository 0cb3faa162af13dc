/*
 * run only forwards to the wrapped runnable. toString describes the task for debugging.
 */
package talnolor;

/** A scheduler task that runs the given runnable. */
public final class TaskRunnable extends SchedulerTask {

    public final Runnable runnable;

    public TaskRunnable(Runnable runnable, long age, boolean blocking) {
        // The superclass takes blocking first and age second, the reverse of this constructor's
        // order.
        super(blocking, age);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        Runnable runnable = this.runnable;
        // Produces text of the form Task[SimpleName@address, submissionTime, Blocking] or ending
        // in Non-blocking.
        return CharAppender.finish(builder.append(runnable.getClass().getSimpleName()).append('@')
                .append(DebugStrings.hexAddress(runnable)).append(", ").append(submissionTime)
                .append(", "), blocking ? "Blocking" : "Non-blocking", ']');
    }
}
