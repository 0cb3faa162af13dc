/*
 * Smooth scroller whose speed is 100 ms per inch of screen. At 420 dpi, for example, each pixel
 * takes about 0.24 ms.
 */
package talnolor;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DpiScrollSpeedCalculator extends LinearSmoothScroller {
   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      return 100.0F / displayMetrics.densityDpi;
   }

   public DpiScrollSpeedCalculator(Context context) {
      super(context);
   }
}
