/*
 * Runs on some executor. It asks the measurement service to bundle one event and always hands the
 * outcome to the callback through the host's dispatcher. That outcome is the bundled bytes or
 * null, with null covering a missing service or a RemoteException.
 */
package talnolor;

import android.os.RemoteException;

/**
 * Asks the measurement service to bundle an event and hands the bundled data to the callback.
 */
public final class ServiceEventRunnable implements Runnable {
    public final Timestamp event;
    public final String eventName;
    public final MeasurementManager host;
    public final ResultCallback callback;

    public ServiceEventRunnable(MeasurementManager host, Timestamp event, String eventName, ResultCallback callback) {
        this.event = event;
        this.eventName = eventName;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final void run() {
        // The value stays null unless bundleEvent returns normally, so failures still reach the
        // callback as null.
        byte[] bundledData = null;
        try {
            try {
                MeasurementService service = host.service;
                if (service == null) {
                    host.logger().error.log("Discarding data. Failed to send event to service to bundle");
                    // The early return still runs the finally block, so the callback receives
                    // null.
                    return;
                }
                bundledData = service.bundleEvent(event, eventName);
                // The service is marked active only after a bundle call succeeds.
                host.markServiceActive();
            } catch (RemoteException e) {
                host.logger().error.logWithArg(e, "Failed to send event to the service to bundle");
            }
        } finally {
            // The finally block ensures the callback is delivered once on every path, including a
            // RemoteException.
            host.dispatcher().deliverResult(callback, bundledData);
        }
    }
}
