/*
 * Moves the header image around a circle. On each animator update it turns the 0 to 1 value into
 * an angle of up to one full turn and offsets the image by a radius scaled from the view's smaller
 * side.
 */
package de.rendavia.mticket.view.ticket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import de.rendavia.mticket.model.ticket.CircularAnimation;

/**
 * An image moving on a circle.
 */
public class CircularAnimationView extends AnimationView {

    public CircularAnimationView(Context context) {
        super(context);
    }

    public void bindAnimation(final CircularAnimation animation, Drawable drawable) {
        start(animation.getDuration(), new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                double angle = 2 * Math.PI * (Float) animator.getAnimatedValue();
                // The radius is recomputed on every frame, so size changes take effect at once.
                // For example, a 400×200 px view with radius factor 0.5 gives 200 / 4 × 0.5 = 25
                // px. Because the animator reverses, the image goes one way round and then back.
                float radius = Math.min(getWidth(), getHeight()) / 4f * animation.getRadius();
                image.setTranslationX((float) (radius * Math.cos(angle)));
                image.setTranslationY((float) (radius * Math.sin(angle)));
            }
        }, drawable);
    }
}
