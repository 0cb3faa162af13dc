/*
 * A queue task whose warning callback logs, through the manager's log, that tasks have stayed
 * queued for a long time.
 */
package talnolor;

public final class LongQueueWarningTask extends QueueTask {
    public final MeasurementManager taskQueue;

    public LongQueueWarningTask(MeasurementManager taskQueue, AppContext context) {
        super(context);
        this.taskQueue = taskQueue;
    }

    @Override
    public final void onWarning() {
        taskQueue.getLog().warning.log("Tasks have been queued for a long time");
    }
}
