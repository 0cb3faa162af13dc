/*
 * Animator update listener that copies each animated float value onto the alpha of the view held
 * by the fading view holder it was built with.
 */
package talnolor;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final FadingViewHolder owner;

    public AlphaAnimatorListener(FadingViewHolder fadingViewHolder) {
        owner = fadingViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The FadingViewHolder is read through the AlphaViewHolder type, which compiles only
        // because FadingViewHolder is assignable to it.
        final AlphaViewHolder holder = this.owner;
        // The cast assumes the animator produces Float values; an animator of another value type
        // throws ClassCastException here.
        final float alpha = (Float) animator.getAnimatedValue();
        holder.view.setAlpha(alpha);
    }
}
