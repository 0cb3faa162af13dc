/*
 * Calls a with 1 and a timeout message on the vwe, but only if its b still equals 1 when checked
 * under the vwe's own lock.
 */
package talnolor;

public final class BindTimeoutTask implements Runnable {
    public final vwe binder;

    public BindTimeoutTask(vwe binder) {
        this.binder = binder;
    }

    @Override
    public final void run() {
        vwe connection = this.binder;
        synchronized (connection) {
            if (connection.b == 1) {
                connection.a(1, "Timed out while binding");
            }
        }
    }
}
