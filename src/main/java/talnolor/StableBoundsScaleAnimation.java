/*
 * ScaleAnimation with the standard pivot arguments that reports willChangeBounds as false. This
 * tells the view system that the animated view's bounds stay fixed while it scales.
 */
package talnolor;

import android.view.animation.ScaleAnimation;

public final class StableBoundsScaleAnimation
extends ScaleAnimation {
    public StableBoundsScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    @Override
    public final boolean willChangeBounds() {
        return false;
    }
}
