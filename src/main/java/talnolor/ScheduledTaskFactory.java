/*
 * Defers scheduling until a forwarding future supplies its completer. It then schedules the
 * callable on the owner's scheduler with the stored delay and time unit.
 */
package talnolor;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules the callable on the owner's scheduler once the future's completer is known.
 */
public final class ScheduledTaskFactory implements ForwardingScheduledFuture.Scheduler {
    public final ScheduledExecutorDelegate owner;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public ScheduledTaskFactory(ScheduledExecutorDelegate executorDelegate, Callable callable, long j, TimeUnit timeUnit) {
        this.owner = executorDelegate;
        this.callable = callable;
        this.delay = j;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(ForwardingScheduledFuture.Completer task) {
        // Wraps the callable with the owner and completer in a CompletingCallable. The returned
        // future is the one the scheduler created.
        return owner.scheduler.schedule(new CompletingCallable(owner, callable, task), delay, unit);
    }
}
