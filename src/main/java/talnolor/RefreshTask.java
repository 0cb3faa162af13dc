/*
 * Adapts a refreshable target to Runnable, so each run calls the target's refresh once.
 */
package talnolor;

public final class RefreshTask implements Runnable {

    public final Refreshable target;

    public RefreshTask(Refreshable refreshable) {
        this.target = refreshable;
    }

    @Override
    public final void run() {
        this.target.refresh();
    }
}
