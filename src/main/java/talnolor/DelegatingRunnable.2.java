/*
 * Wraps a Runnable and forwards both run and toString to it, so the wrapper prints as the wrapped
 * task.
 */
package talnolor;

public final class DelegatingRunnable implements Runnable {
    public final Runnable runnable;

    public DelegatingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        return runnable.toString();
    }
}
