/*
 * A RippleDrawable whose bounded flag picks between a ripple clipped by a mask and one that is
 * projected outside its view. The projected flag is set only while dirty bounds are computed, and
 * isProjected reports it to the platform.
 */
package talnolor;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ClippedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public ColorUtils rippleColor;
    public Integer radiusOverride;
    public boolean projected;

    public ClippedRippleDrawable(boolean bounded) {
        // Bounded ripples get an opaque white mask (-1 is 0xffffffff) that limits them to the
        // bounds. Unbounded ones have no mask.
        super(
                ColorStateList.valueOf(0xff000000),
                null,
                bounded ? new ColorDrawable(-1) : null
        );
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        // An unbounded ripple reports itself projected only during the super call, and the flag is
        // cleared afterwards so isProjected is false at all other times.
        if (!bounded) {
            this.projected = true;
        }
        Rect bounds = super.getDirtyBounds();
        this.projected = false;
        return bounds;
    }

    @Override
    public final boolean isProjected() {
        return projected;
    }

    /**
     * A singleton that forwards a radius to any RippleDrawable's setRadius.
     */
    public static final class RadiusSetter {
        public static final RadiusSetter instance = new RadiusSetter();

        public final void setRippleRadius(RippleDrawable drawable, int radius) {
            drawable.setRadius(radius);
        }
    }
}
