/*
 * Runnable that asks the measurement service proxy for an app instance id and hands the outcome to
 * a callback. run first checks analytics storage consent, then requires measurement.d to be
 * non-null, then calls I1 with the stored request and, on a non-null id, passes that id to h().M
 * and e().h.b. Whatever path is taken, the finally block passes the id, or null, to f().L together
 * with the callback.
 */
package talnolor;

import android.os.RemoteException;

public final class AppInstanceIdFetcher implements Runnable {
    public final AnalyticsCallback callback;
    public final MeasurementManager measurement;
    public final UpdateRequest params;

    public AppInstanceIdFetcher(MeasurementManager measurementManager, UpdateRequest updateRequest, AnalyticsCallback analyticsCallback) {
        this.params = updateRequest;
        this.callback = analyticsCallback;
        this.measurement = measurementManager;
    }

    @Override
    public final void run() {
        // Starts as null so the finally block reports null when consent is denied, the proxy is
        // missing or the remote call throws.
        String appInstanceId = null;
        try {
            try {
                if (!this.measurement.e().t().i(ConsentData.Purpose.ANALYTICS_STORAGE)) {
                    this.measurement.i().k.b("Analytics storage consent denied; will not get app instance id");
                    // When consent is denied, null goes to both places before returning, and the
                    // finally block still runs.
                    this.measurement.h().M(null);
                    this.measurement.e().h.b(null);
                    return;
                }
                MeasurementManager measurementManager = this.measurement;
                ServiceProxy serviceProxy = measurementManager.d;
                if (serviceProxy == null) {
                    measurementManager.i().f.b("Failed to get app instance id");
                    return;
                }
                appInstanceId = serviceProxy.I1(this.params);
                if (appInstanceId != null) {
                    this.measurement.h().M(appInstanceId);
                    this.measurement.e().h.b(appInstanceId);
                }
                this.measurement.A();
            } catch (RemoteException e) {
                this.measurement.i().f.a(e, "Failed to get app instance id");
            }
        } finally {
            // Runs on every exit, including both early returns and a caught RemoteException, so
            // the callback is reached on each run.
            this.measurement.f().L(appInstanceId, this.callback);
        }
    }
}
