/*
 * Turns an app component on or off through the package manager, writing the new setting only when
 * it differs from the current one.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;

public final class ComponentToggler {
   static {
      WorkLogger.tagWithPrefix("PackageManagerHelper");
   }

   public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
      try {
         String name = component.getName();
         int state = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
         // Only state 1 counts as enabled; 0, the default, and 2 both count as off, so enabling a
         // component still in its default state always writes 1.
         if(enabled == (state != 0 && state == 1)) {
            WorkLogger.get().getClass();
            return;
         }

         // 1 = enabled, 2 = disabled; flag 1 keeps the app running
         context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()), enabled ? 1 : 2, 1);
         WorkLogger.get().getClass();
      } catch (Exception e) {
         // Any exception lands here and is dropped, so the method returns normally.
         WorkLogger.get().getClass();
      }
   }
}
