/*
 * Copies each animated float from a ValueAnimator onto the owner's fade target as its alpha, so
 * the animator drives the fade frame by frame.
 */
package talnolor;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchFieldController owner;

    public AlphaUpdateListener(SearchFieldController searchFieldController) {
        this.owner = searchFieldController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FadingController controller = this.owner;
        // The cast expects an animator built from float values; any other value type throws
        // ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        controller.fadeTarget.setAlpha(floatValue);
    }
}
