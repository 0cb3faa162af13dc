/*
 * Exposes ViewConfiguration values through the MarkerStyle getters: double-tap and long-press
 * timeouts, handwriting slop and line margin, maximum fling velocity and touch slop.
 */
package talnolor;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigWrapper implements MarkerStyle {
   public final ViewConfiguration viewConfiguration;

   public ViewConfigWrapper(ViewConfiguration viewConfiguration) {
      this.viewConfiguration = viewConfiguration;
   }

   @Override
   public final long getFillColor() {
      // Both timeouts come from static ViewConfiguration methods, in milliseconds, and do not use
      // the wrapped instance.
      return ViewConfiguration.getDoubleTapTimeout();
   }

   @Override
   public final long getStrokeColor() {
      return ViewConfiguration.getLongPressTimeout();
   }

   @Override
   public final float getStrokeWidth() {
      float slop;
      // Handwriting values are read through ViewConfigurationHelper only from API 34 on; below
      // that the fixed values 2 and 16 are returned.
      if(Build.VERSION.SDK_INT >= 34) {
         slop = ViewConfigurationHelper.INSTANCE.getHandwritingSlop(this.viewConfiguration);
      } else {
         slop = 2.0F;
      }

      return slop;
   }

   @Override
   public final float getMaxSize() {
      return this.viewConfiguration.getScaledMaximumFlingVelocity();
   }

   @Override
   public final float getAlpha() {
      return this.viewConfiguration.getScaledTouchSlop();
   }

   @Override
   public final float getPadding() {
      float margin;
      if(Build.VERSION.SDK_INT >= 34) {
         margin = ViewConfigurationHelper.INSTANCE.getHandwritingLineMargin(this.viewConfiguration);
      } else {
         margin = 16.0F;
      }

      return margin;
   }
}
