/*
 * Animation that on each frame calls the swipe-refresh layout's moveToStart with the interpolated
 * time, which runs from 0 at the start to 1 at the end.
 */
package talnolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.layout.moveToStart(interpolatedTime);
    }
}
