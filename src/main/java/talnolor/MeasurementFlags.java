/*
 * Exposes two boolean flags read through the measurement content URI, one for the client dev
 * setting and one for the service setting, both defaulting to false.
 */
package talnolor;

import android.net.Uri;

public final class MeasurementFlags implements PropagateClearFlags {

   public static final FlagValue clientDevFlag;

   public static final FlagValue serviceFlag;

   static {
      Uri contentUri = FlagUris.contentUri("com.google.android.gms.measurement");
      ValueParent factory = new ValueParent(contentUri, "", "", true, true);
      clientDevFlag = factory.createFlag("measurement.set_default_event_parameters_propagate_clear.client.dev", false);
      serviceFlag = factory.createFlag("measurement.set_default_event_parameters_propagate_clear.service", false);
   }

   @Override
   public final boolean isServiceEnabled() {
      // Unboxes the flag value, which the cast requires to be a Boolean.
      return (Boolean) serviceFlag.get();
   }

   @Override
   public final boolean isClientDevEnabled() {
      return (Boolean) clientDevFlag.get();
   }
}
