/*
 * When run, sends one app-launch update request through the manager's service proxy. It then
 * commits the owner's pending store entries, sends queued data and marks the service as used.
 */
package talnolor;

import android.os.RemoteException;

public final class LaunchReportTask implements Runnable {
    public final UpdateRequest payload;
    public final MeasurementManager manager;

    public LaunchReportTask(final MeasurementManager manager, final UpdateRequest updRequ) {
        this.manager = manager;
        this.payload = updRequ;
    }

    @Override
    public final void run() {
        final UpdateRequest request = this.payload;
        final MeasurementManager measurementManager = this.manager;
        // Reads the service once into a local, so every later step uses the same proxy.
        final ServiceProxy serviceProxy = measurementManager.service;
        // Without a service proxy, the request is dropped and only an error is logged.
        if (serviceProxy == null) {
            measurementManager.getLogger().error.log("Discarding data. Failed to send app launch");
            return;
        }
        // The launch is sent before the commit and the queued send. A RemoteException at any step
        // skips the remaining steps and is logged with the exception.
        try {
            serviceProxy.sendAppLaunch(request);
            ((Entry) measurementManager.owner).getStore().commitPending();
            measurementManager.sendQueued(serviceProxy, null, request);
            measurementManager.onServiceUsed();
        } catch (final RemoteException e) {
            measurementManager.getLogger().error.logValue(e, "Failed to send app launch to the service");
        }
    }
}
