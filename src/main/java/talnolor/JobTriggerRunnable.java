/*
 * Runnable that calls trigger on its NavigationManager's listener, reading the listener at run
 * time rather than at construction.
 */
package talnolor;

public final class JobTriggerRunnable implements Runnable {
    public final NavigationManager worker;

    public JobTriggerRunnable(NavigationManager navigationManager) {
        this.worker = navigationManager;
    }

    @Override
    public final void run() {
        this.worker.listener.trigger();
    }
}
