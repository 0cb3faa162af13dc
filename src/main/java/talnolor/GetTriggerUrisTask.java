/*
 * Worker task that asks the connected measurement service for trigger URIs. It stores the answer
 * in a shared AtomicReference, then wakes any thread waiting on that reference. When the service
 * is not connected or the remote call fails, it only logs an error and leaves the reference
 * unchanged.
 */
package talnolor;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class GetTriggerUrisTask implements Runnable {
    public final AtomicReference result;
    public final UpdateRequest callback;
    public final Bundle params;
    public final MeasurementManager service;

    public GetTriggerUrisTask(MeasurementManager service, AtomicReference atomicReference,
                              UpdateRequest iRemoteCallback, Bundle bundle) {
        this.result = atomicReference;
        this.callback = iRemoteCallback;
        this.params = bundle;
        this.service = service;
    }

    @Override
    public final void run() {
        // The reference's monitor must be held for notify() to be legal, and a waiting thread
        // synchronizes on the same object.
        synchronized (this.result) {
            try {
                MeasurementManager measurementManager = this.service;
                MeasurementService measurementService = measurementManager.measurementService;
                if (measurementService != null) {
                    this.result.set(measurementService.getTriggerUris(this.params,
                            this.callback));
                    // Only a successful call reaches markTaskDone; both failure paths skip it.
                    this.service.markTaskDone();
                    return;
                }
                measurementManager.getLogger().error.log("Failed to get trigger URIs; not connected to service");
            } catch (RemoteException e) {
                this.service.getLogger().error.log(e, "Failed to get trigger URIs; remote exception");
            } finally {
                // Because this runs in finally, the waiter is woken on success, when not connected
                // and after a RemoteException, including after the early return above.
                this.result.notify();
            }
        }
    }
}
