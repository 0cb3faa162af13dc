/*
 * Runnable that sends a stored request through the measurement service proxy. When measurement.d
 * is null, it logs a message and drops the data. Otherwise it calls q with the proxy, the
 * timestamp extras or null, and the request, and then calls A.
 */
package talnolor;

public final class DeferredEventSender implements Runnable {
    public final Timestamp extras;
    public final MeasurementManager measurement;
    public final UpdateRequest params;
    public final boolean useEmptyExtras;

    public DeferredEventSender(MeasurementManager measurementManager, UpdateRequest updateRequest, boolean useEmptyExtras, Timestamp timestamp) {
        this.params = updateRequest;
        this.useEmptyExtras = useEmptyExtras;
        this.extras = timestamp;
        this.measurement = measurementManager;
    }

    @Override
    public final void run() {
        MeasurementManager measurementManager = this.measurement;
        ServiceProxy serviceProxy = measurementManager.d;
        if (serviceProxy == null) {
            measurementManager.i().f.b("Discarding data. Failed to send event to service");
            return;
        }
        // When useEmptyExtras is true, null is passed and the stored timestamp is ignored.
        Timestamp extras = this.useEmptyExtras ? null : this.extras;
        UpdateRequest updateRequest = this.params;
        measurementManager.q(serviceProxy, extras, updateRequest);
        measurementManager.A();
    }
}
