/*
 * When an animation ends, it resets the host and then starts the host's animator again, so the
 * cycle repeats as long as this listener stays attached to that animator.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationHost host;

    public AnimationEndListener(AnimationHost host) {
        this.host = host;
    }

    /**
     * Reset runs before start, so each new run begins from the host's reset state.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.reset();
        this.host.animator.start();
    }
}
