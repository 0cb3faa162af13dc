/*
 * Clears the measurement manager's bound service and then tells the manager it is disconnected.
 */
package talnolor;

public final class StateResetTask implements Runnable {
    public final MeasurementServiceConnection owner;

    public StateResetTask(MeasurementServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementManager service = owner.measurementManager;
        // The reference is cleared before onDisconnected runs, so that callback already sees it as
        // null.
        service.boundService = null;
        service.onDisconnected();
    }
}
