/*
 * Timeout task that, on the manager's worker thread, disconnects the measurement manager if it is
 * still connected, logging a verbose message first.
 */
package talnolor;

public final class InactivityDisconnectTask extends ScheduledTask {

    public final MeasurementManager manager;

    public InactivityDisconnectTask(MeasurementManager manager, Entry service) {
        super(service);
        this.manager = manager;
    }

    @Override
    public final void runTimeout() {
        MeasurementManager manager = this.manager;
        manager.checkOnWorkerThread();
        // An already disconnected manager is left alone, so a late timeout does nothing.
        if (manager.isConnected()) {
            manager.logger().verbose.log("Inactivity, disconnecting from the service");
            manager.disconnect();
        }
    }
}
