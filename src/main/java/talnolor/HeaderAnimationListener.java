/*
 * On every animation frame, asks the header view to refresh its coordinator layout; the animated
 * value itself is never read.
 */
package talnolor;

import android.animation.ValueAnimator;

import de.talnolor.ui.view.ExpandableHeaderView;

public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableHeaderView header;

    public HeaderAnimationListener(ExpandableHeaderView expandableHeaderView) {
        this.header = expandableHeaderView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ExpandableHeaderView.defaultHeight;
        this.header.refreshCoordinatorLayout();
    }
}
