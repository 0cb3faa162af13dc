/*
 * Animator listener that passes an animation's start and end on to every callback registered on
 * its transition set, handing over the set itself.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionListener extends AnimatorListenerAdapter {
    public final TransitionSet transition;

    public TransitionListener(TransitionSet transitionSet) {
        this.transition = transitionSet;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        TransitionSet transitionSet = this.transition;
        // Callbacks are copied into a new list first, so a callback that adds or removes entries
        // while being notified cannot disturb this loop.
        ArrayList arrayList = new ArrayList(transitionSet.callbacks);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((TransitionCallback) arrayList.get(i)).onEnd(transitionSet);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        TransitionSet transitionSet = this.transition;
        ArrayList arrayList = new ArrayList(transitionSet.callbacks);
        int size = arrayList.size();
        // Start notifications follow the list order too, the same as end notifications.
        for (int i = 0; i < size; i++) {
            ((TransitionCallback) arrayList.get(i)).onStart(transitionSet);
        }
    }
}
