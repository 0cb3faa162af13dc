/*
 * When a slide animation ends, this listener resets the owner's side view translation to zero. It
 * then tells the owner's back-progress update about progress 0 for the stored index and target
 * visibility.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideEndListener extends AnimatorListenerAdapter {
    public final SideContainerBackHelper owner;
    public final boolean toVisible;
    public final int index;

    public SlideEndListener(SideContainerBackHelper owner, boolean toVisible, int i) {
        this.owner = owner;
        this.toVisible = toVisible;
        this.index = i;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        SideContainerBackHelper sideContainerBackHelper = this.owner;
        // The translation is cleared before the owner updates its state, so the view is back at
        // its layout position first.
        sideContainerBackHelper.sideView.setTranslationX(0.0f);
        sideContainerBackHelper.updateBackProgress2(this.index, 0.0f, this.toVisible);
    }
}
