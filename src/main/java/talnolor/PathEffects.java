/*
 * Wraps a DashPathEffect in a DashedPathStyle, with the dash pattern always starting at phase
 * zero.
 */
package talnolor;

import android.graphics.DashPathEffect;

public interface PathEffects {

    public final class DashPathFactory {
        public static DashedPathStyle createDashed(float[] intervals) {
            return new DashedPathStyle(new DashPathEffect(intervals, 0.0F));
        }
    }
}
