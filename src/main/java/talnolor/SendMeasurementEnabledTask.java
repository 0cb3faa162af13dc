/*
 * Worker task that passes the stored callback to the measurement service through
 * sendMeasurementEnabled. It marks the task done only when the call succeeds. When the service is
 * not connected or the remote call throws, it logs an error and stops.
 */
package talnolor;

import android.os.RemoteException;

public final class SendMeasurementEnabledTask implements Runnable {
    public final UpdateRequest value;
    public final MeasurementManager service;

    public SendMeasurementEnabledTask(MeasurementManager measurementManager,
                                      UpdateRequest iRemoteCallback) {
        this.value = iRemoteCallback;
        this.service = measurementManager;
    }

    @Override
    public final void run() {
        UpdateRequest value = this.value;
        MeasurementManager measurementManager = this.service;
        MeasurementService measurementService = measurementManager.measurementService;
        // With no connected service the request is logged and dropped, and markTaskDone is not
        // called.
        if (measurementService == null) {
            measurementManager.getLogger().error
                    .log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            measurementService.sendMeasurementEnabled(value);
            // markTaskDone runs only after sendMeasurementEnabled returned without a
            // RemoteException.
            measurementManager.markTaskDone();
        } catch (RemoteException e) {
            measurementManager.getLogger().error
                    .log(e, "Failed to send measurementEnabled to the service");
        }
    }
}
