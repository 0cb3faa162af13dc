/*
 * Runnable that asks the measurement service for user properties of an origin and property name
 * and hands the result to a receiver as a bundle. A missing service or a RemoteException is
 * logged, and the bundle passed on then stays the empty one created at the start.
 */
package talnolor;

import android.os.Bundle;
import android.os.RemoteException;

public final class UserPropertiesQueryTask implements Runnable {
    public final BundleReceiver receiver;
    public final MeasurementManager manager;
    public final String origin;
    public final String propertyName;
    public final UpdateRequest request;
    public final boolean includeInternal;

    public UserPropertiesQueryTask(MeasurementManager measurementManager, String origin, String propertyName, UpdateRequest request, boolean includeInternal, BundleReceiver receiver) {
        this.origin = origin;
        this.propertyName = propertyName;
        this.request = request;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
        this.manager = measurementManager;
    }

    @Override
    public final void run() {
        UpdateRequest request = this.request;
        String origin = this.origin;
        BundleReceiver receiver = this.receiver;
        MeasurementManager measurementManager = this.manager;
        // Starts empty so the failure paths still have a bundle to send.
        Bundle bundle = new Bundle();
        try {
            MeasurementService service = measurementManager.service;
            // Not connected: logs the origin and property name and returns, and the finally block
            // still sends the empty bundle.
            if (service == null) {
                measurementManager.getLogger().error.logWithArgs("Failed to get user properties; not connected to service", origin, this.propertyName);
                return;
            }
            // onServiceCallCompleted runs only after the query and conversion succeed.
            bundle = BundleConverter.toBundle(service.getUserProperties(origin, this.propertyName, this.includeInternal, request));
            measurementManager.onServiceCallCompleted();
        } catch (RemoteException e) {
            // Logs the origin together with the exception; the bundle stays empty.
            measurementManager.getLogger().error.logWithArgs("Failed to get user properties; remote exception", origin, e);
        } finally {
            // the receiver gets the bundle on every path, empty if the query failed
            measurementManager.getUtils().sendBundle(receiver, bundle);
        }
    }
}
