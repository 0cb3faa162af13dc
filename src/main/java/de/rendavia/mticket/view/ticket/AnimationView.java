/*
 * A base for ticket header animations: one image view in a frame and one repeating animator.
 * Subclasses call start with a duration, an update listener that moves the image, and the drawable
 * to show. stop, from Refreshable, cancels the animator.
 */
package de.rendavia.mticket.view.ticket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.rendavia.mticket.view.Refreshable;

/**
 * An image of a ticket header that moves so that a copy of the ticket is told from the real one.
 */
public abstract class AnimationView extends FrameLayout implements Refreshable {

    protected final ImageView image;
    protected ValueAnimator animator;

    protected AnimationView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The animated value goes from 0 to 1 in duration milliseconds and, with REVERSE and INFINITE,
     * back from 1 to 0 forever. Listeners therefore see a value in [0, 1] that swings back and
     * forth until stop.
     */
    protected void start(int duration, ValueAnimator.AnimatorUpdateListener listener, Drawable drawable) {
        image.setImageDrawable(drawable);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(listener);
        animator.start();
    }

    @Override
    public void stop() {
        // Before the first start the animator is null, so stop does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }
}
