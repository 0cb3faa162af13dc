/*
 * Update listener for a tab's deselect animation. On each frame it copies the animator's current
 * integer value into the container's top padding and keeps the left, right and bottom padding as
 * they are.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public final class TabDeselectAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BottomNavigationTab tab;

    public TabDeselectAnimator(BottomNavigationTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        View container = this.tab.container;
        container.setPadding(
                container.getPaddingLeft(),
                (Integer) valueAnimator.getAnimatedValue(),
                this.tab.container.getPaddingRight(),
                this.tab.container.getPaddingBottom()
        );
    }
}
