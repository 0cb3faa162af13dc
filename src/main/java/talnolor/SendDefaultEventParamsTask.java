/*
 * Runnable that sends a bundle of default event parameters, with an update request, to the
 * measurement service held by the manager. It reads the service once when run; a missing service
 * or a RemoteException is logged as an error and the task ends without retrying or throwing.
 */
package talnolor;

import android.os.Bundle;
import android.os.RemoteException;

public final class SendDefaultEventParamsTask implements Runnable {

    public final MeasurementManager measurementManager;
    public final UpdateRequest request;
    public final Bundle defaultEventParams;

    public SendDefaultEventParamsTask(MeasurementManager measurementManager, UpdateRequest request, Bundle defaultEventParams) {
        this.request = request;
        this.defaultEventParams = defaultEventParams;
        this.measurementManager = measurementManager;
    }

    @Override
    public final void run() {
        UpdateRequest request = this.request;
        MeasurementManager measurementManager = this.measurementManager;
        MeasurementService service = measurementManager.service;
        // A null service means nothing is sent; the error is logged and the task returns.
        if (service == null) {
            measurementManager.getLogger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            service.setDefaultEventParameters(this.defaultEventParams, request);
        } catch (RemoteException e) {
            // The RemoteException is logged and swallowed, so run never passes it to whoever
            // executes the task.
            measurementManager.getLogger().error.logException(e, "Failed to send default event parameters to service");
        }
    }
}
