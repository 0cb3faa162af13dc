/*
 * Dispatcher base that queues tasks in a FIFO deque and runs them one at a time on the calling
 * thread. A packed reference count decides when shutdown runs: acquire and release adjust the
 * count, and releasing the last hold calls shutdown only if a non-delayable acquire had set
 * shutdownRequested.
 */
package talnolor;

public abstract class TaskDispatchLoop extends Dispatcher {

    public static final int MAX_TASK_COUNT = 0;
    public boolean shutdownRequested;
    public long refCount;
    public ByteArrayDeque<DispatchedTask<?>> pendingTasks;

    public long nextTaskDelay() {
        // Returns 0 after running one task and Long.MAX_VALUE when nothing was queued.
        return runNextTask() ? 0 : Long.MAX_VALUE;
    }

    public void shutdown() {
        // do nothing
    }

    public final void enqueueTask(DispatchedTask<?> task) {
        ByteArrayDeque<DispatchedTask<?>> pendingTasks = this.pendingTasks;
        // The deque is created lazily on the first enqueue.
        if (pendingTasks == null) {
            pendingTasks = new ByteArrayDeque<>();
            this.pendingTasks = pendingTasks;
        }
        pendingTasks.addLast(task);
    }

    public final boolean runNextTask() {
        ByteArrayDeque<DispatchedTask<?>> pendingTasks = this.pendingTasks;
        if (pendingTasks == null) {
            return false;
        }
        DispatchedTask<?> nextTask = pendingTasks.isEmpty() ? null : pendingTasks.removeFirst();
        if (nextTask == null) {
            return false;
        }
        // The task is removed before it runs, so any tasks it enqueues go behind the rest of the
        // queue.
        nextTask.run();
        return true;
    }

    public final boolean isRetained() {
        // Delayable holds count in steps of 2^32 and others in steps of 1. For example, one
        // delayable and two plain holds give 2^32 + 2, which is retained, while two plain holds
        // alone are not.
        return this.refCount >= (1L << 32);
    }

    public final void acquire(boolean delayable) {
        this.refCount += (delayable ? (1L << 32) : (long) 1);
        if (!delayable) {
            this.shutdownRequested = true;
        }
    }

    public final void release(boolean delayable) {
        long delta = delayable ? (long) (1L << 32) : (long) 1;
        this.refCount -= delta;
        // Any remaining hold of either kind prevents shutdown.
        if (this.refCount > 0) {
            return;
        }
        if (this.shutdownRequested) {
            shutdown();
        }
    }
}
