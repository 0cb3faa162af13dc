/*
 * Runs a Callable on whatever thread executes this Runnable and hands the outcome to a
 * SettableTask, either as a result or as an exception.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final SettableTask future;

    public CallableTaskRunner(SettableTask settableTask, Callable callable) {
        this.future = settableTask;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.future.setResult(this.callable.call());
        } catch (Exception e) {
            this.future.setException(e);
        } catch (Throwable th) {
            this.future.setException(new RuntimeException(th));
        }
    }
}
