/*
 * Completion callback that empties the runner's current-task slot when the task it was created for
 * ends, and leaves the slot untouched if another task has already replaced it.
 */
package talnolor;

import de.talnolor.utils.concurrency.ControlledRunner;

import java.util.concurrent.atomic.AtomicReference;

public final class ControlledRunnerCancelAction implements Func1 {
    public final ControlledRunner runner;
    public final TaskHandle job;

    public ControlledRunnerCancelAction(ControlledRunner controlledRunner, TaskHandle taskHandle) {
        this.runner = controlledRunner;
        this.job = taskHandle;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        AtomicReference atomicReference = runner.currentTask;
        // The loop repeats only when the compare-and-set fails while the slot still holds this
        // job. Once the slot holds anything else, the loop exits without writing.
        TaskHandle currentJob = this.job;
        // clear the reference only while it still points at this job
        while (!atomicReference.compareAndSet(currentJob, null) && atomicReference.get() == currentJob) {
        }
        return UnitValue.INSTANCE;
    }
}
