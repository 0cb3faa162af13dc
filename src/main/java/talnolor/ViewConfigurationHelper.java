/*
 * Singleton that forwards to ViewConfiguration for the handwriting gesture line margin and the
 * handwriting slop, both scaled to pixels for the display.
 */
package talnolor;

import android.view.ViewConfiguration;

public final class ViewConfigurationHelper {
   public static final ViewConfigurationHelper INSTANCE = new ViewConfigurationHelper();

   public final float getHandwritingLineMargin(ViewConfiguration configuration) {
      return configuration.getScaledHandwritingGestureLineMargin();
   }

   public final float getHandwritingSlop(ViewConfiguration configuration) {
      return configuration.getScaledHandwritingSlop();
   }
}
