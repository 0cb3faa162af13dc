/*
 * Update listener for a tab's select animation that writes each animated value to the container's
 * top padding, leaving the other three sides unchanged. The animator must produce Integer values,
 * as ofInt does.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public final class TabSelectAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BottomNavigationTab tab;

    public TabSelectAnimator(BottomNavigationTab tab) {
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
