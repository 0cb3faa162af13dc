/*
 * When an animation ends, calls s on the stored transition and then removes itself from the
 * animator, so it does not run again for later runs of that animator.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final androidx.transition.p transition;

    public TransitionEndListener(androidx.transition.p transition) {
        this.transition = transition;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        transition.s();
        animation.removeListener(this);
    }
}
