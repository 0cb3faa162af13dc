/*
 * Drawable that draws nothing and reports itself translucent. Its static helpers size and offset a
 * shadow from a corner radius.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {

    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Calculate shadow size.
     */
    public static float calculateShadowSize(float radius, float shadowSize, boolean addShadow) {
        // The radius is taken 1.5 times, and with a shadow, one minus cos 45 degrees (about 0.293)
        // of shadowSize is added. Example: radius 4 and shadowSize 10 give 6 + 2.93 = 8.93.
        return addShadow
            ? (float) ((1.0 - COS_45_DEGREES) * shadowSize + radius * 1.5F)
            : radius * 1.5F;
    }

    /**
     * Calculate shadow offset.
     */
    public static float calculateShadowOffset(float measuredDimension, float totalVertical, boolean addShadow) {
        // The same fraction is applied to totalVertical: a dimension of 20 with 10 gives 22.93.
        // Without a shadow, the dimension is returned as is.
        return addShadow
            ? (float) ((1.0 - COS_45_DEGREES) * totalVertical + measuredDimension)
            : measuredDimension;
    }
}
