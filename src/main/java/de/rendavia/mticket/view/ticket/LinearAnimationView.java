/*
 * Slides the header image sideways, from its start position towards the right and back, as the
 * reversing animator runs.
 */
package de.rendavia.mticket.view.ticket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import de.rendavia.mticket.model.ticket.LinearAnimation;

/**
 * An image moving back and forth along the header.
 */
public class LinearAnimationView extends AnimationView {

    public LinearAnimationView(Context context) {
        super(context);
    }

    public void bindAnimation(final LinearAnimation animation, Drawable drawable) {
        start(animation.getDuration(), new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The range is the free width times the distance factor, and never negative. For
                // example, a 300 px view, a 100 px image and factor 0.5 give 100 px at value 1.
                float range = Math.max(0, getWidth() - image.getWidth()) * animation.getDistance();
                image.setTranslationX(range * (Float) animator.getAnimatedValue());
            }
        }, drawable);
    }
}
