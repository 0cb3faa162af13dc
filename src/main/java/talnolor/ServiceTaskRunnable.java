/*
 * Runnable that prepares a measurement session from the service and builds an update request with
 * false as its argument. It then enqueues a task carrying that request and the callback on the
 * same manager.
 */
package talnolor;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable implements Runnable {
   public final MeasurementCallback callback;
   public final AppMeasurementDynamiteService service;

   public ServiceTaskRunnable(AppMeasurementDynamiteService service, MeasurementCallback callback) {
      this.callback = callback;
      this.service = service;
   }

   @Override
   public final void run() {
      MeasurementManager mgr = AnalyticsUtils.prepareSession(this.service.c);
      UpdateRequest chain = mgr.buildRequest(false);
      mgr.enqueue(new ServiceRequestTask(mgr, chain, this.callback));
   }
}
