/*
 * When run, hands one WorkSpec to the processor's scheduler. The spec is wrapped in a one-element
 * array because schedule takes an array.
 */
package talnolor;

import androidx.work.impl.model.WorkSpec;

public final class WorkSpecEnqueueRunnable implements Runnable {
    public final Processor processor;
    public final WorkSpec workSpec;

    public WorkSpecEnqueueRunnable(Processor processor, WorkSpec workSpec) {
        this.processor = processor;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        int logLevel = Processor.LOG_LEVEL;
        WorkSpec[] specs = {this.workSpec};
        logger.getClass();
        this.processor.scheduler.schedule(specs);
    }
}
