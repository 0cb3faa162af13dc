/*
 * Executor that passes each runnable to whatever scheduler the host returns at that execute call.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final SchedulerHost host;

    public MainThreadExecutor(SchedulerHost host) {
        this.host = host;
    }

    @Override
    public final void execute(Runnable runnable) {
        host.getScheduler().schedule(runnable);
    }
}
