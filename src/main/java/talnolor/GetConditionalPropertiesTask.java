/*
 * Fetches conditional user properties from a measurement service on whatever thread runs this task
 * and publishes the list into a shared AtomicReference. All work happens while holding the
 * reference's monitor and ends with notify. A caller that waits on the same reference is therefore
 * woken once either the result or an empty list has been set.
 */
package talnolor;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class GetConditionalPropertiesTask implements Runnable {
   public final AtomicReference result;
   public final String origin;
   public final String name;
   public final UpdateRequest request;
   public final MeasurementManager manager;

   public GetConditionalPropertiesTask(MeasurementManager manager, AtomicReference result, String origin, String name, UpdateRequest request) {
      this.result = result;
      this.origin = origin;
      this.name = name;
      this.request = request;
      this.manager = manager;
   }

    @Override
	public final void run() {
      synchronized(this.result) {
         try {
            ServiceProxy service = this.manager.service;
            // A missing service connection is logged and answered with an empty list instead of
            // throwing.
            if(service != null) {
               // No app id is given, so the app-scoped lookup is never taken.
               if(TextUtils.isEmpty(null)) {
                  UpdateRequest request = this.request;
                  this.result.set(service.getConditionalUserProperties(this.origin, this.name, request));
               } else {
                  this.result.set(service.getConditionalUserPropertiesForApp(null, this.origin, this.name));
               }

               // Only a successful call is recorded on the manager.
               this.manager.recordServiceCall();
               return;
            }

            this.manager.getLog().error.log("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
            this.result.set(Collections.emptyList());
         } catch (RemoteException e) {
            this.manager.getLog().error.log("(legacy) Failed to get conditional properties; remote exception", null, this.origin, e);
            this.result.set(Collections.emptyList());
         } finally {
            // Runs on every exit path. If an unchecked exception escapes, waiters are still woken,
            // but the reference keeps its previous value.
            this.result.notify();
         }
      }
   }
}
