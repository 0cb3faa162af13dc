/*
 * Applies each frame of an integer animation as the map's top padding in pixels, so the padding
 * slides while the animator runs.
 */
package talnolor;

import android.animation.ValueAnimator;

import de.talnolor.utils.Dimension;

public final class MapPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MapPaddingController target;

    public MapPaddingUpdateListener(MapPaddingController controller) {
        this.target = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MapPaddingController controller = this.target;
        // The animated value must be an Integer, so the animator has to produce ints.
        controller.map.setMapPaddingTop(new Dimension.FromPx(((Integer) valueAnimator.getAnimatedValue()).intValue()));
    }
}
