/*
 * Scheduled task that calls the measurement module's onTaskDue each time it executes.
 */
package talnolor;

public final class ViewAnimationTask extends ScheduledTask {

    public final MeasurementModule module;

    public ViewAnimationTask(MeasurementModule module, TaskScheduler scheduler) {
        super(scheduler);
        this.module = module;
    }

    @Override
    public final void execute() {
        this.module.onTaskDue();
    }
}
