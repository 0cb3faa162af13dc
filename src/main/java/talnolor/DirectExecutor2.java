/*
 * Runs each command at once on the calling thread, so any exception it throws reaches the caller
 * of execute.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
