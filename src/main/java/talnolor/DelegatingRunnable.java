/*
 * Adapts a TaskOwner to Runnable: every run call forwards to the owner's runTask.
 */
package talnolor;

public final class DelegatingRunnable implements Runnable {

    public final TaskOwner owner;

    public DelegatingRunnable(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runTask();
    }
}
