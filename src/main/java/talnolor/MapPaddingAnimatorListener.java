/*
 * Animator listener that applies each animated value as the map's top padding in pixels.
 */
package talnolor;

import android.animation.ValueAnimator;

import de.talnolor.utils.Dimension;

public final class MapPaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MapPaddingAnimator owner;

    public MapPaddingAnimatorListener(MapPaddingAnimator mapPaddingAnimator) {
        this.owner = mapPaddingAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MapPaddingAnimator owner = this.owner;
        // The animator must produce Integer values; any other type fails this cast on the first
        // frame.
        Dimension.FromPx px = new Dimension.FromPx((Integer) valueAnimator.getAnimatedValue());
        owner.mapView.setMapPaddingTop(px);
    }
}
