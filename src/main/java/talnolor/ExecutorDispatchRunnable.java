package talnolor;

/**
 * When run, packs task and callback into a new cn2 and passes it to owner.b.execute; a fresh cn2
 * is made on every run.
 */
public final class ExecutorDispatchRunnable implements Runnable {

    public final nn2 owner;
    public final Runnable task;
    public final on2$a callback;

    public ExecutorDispatchRunnable(final nn2 owner, final Runnable task, final on2$a callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        final nn2 owner = this.owner;

        final Runnable task = this.task;
        final Object callback = this.callback;

        final cn2 action = new cn2(task, callback);
        owner.b.execute(action);
    }
}
