/*
 * Keeps a reference to a current animator and a list that grows by one slot per addAnimation call.
 * Every animator added gets the one shared listener, whose end callback clears currentAnimator
 * only when the animator that ended is that exact instance.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {

    public ValueAnimator currentAnimator = null;
    public final ArrayList<TrackedAnimation> animationSlots = new ArrayList<>();
    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Identity comparison, so the end of any other animator leaves the stored reference
            // alone.
            if (AnimatorTracker.this.currentAnimator == animator) {
                AnimatorTracker.this.currentAnimator = null;
            }
        }
    };

    public final void addAnimation(int[] iArr, ValueAnimator valueAnimator) {
        TrackedAnimation trackedAnimation = new TrackedAnimation();
        valueAnimator.addListener(this.animatorListener);
        this.animationSlots.add(trackedAnimation);
    }

    public static final class TrackedAnimation {
    }
}
