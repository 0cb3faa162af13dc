/*
 * Runs each task immediately on the calling thread, before execute returns.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public DirectExecutor() {
    }

    @Override
    public final void execute(Runnable r) {
        r.run();
    }
}
