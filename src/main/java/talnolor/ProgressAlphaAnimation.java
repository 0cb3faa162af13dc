/*
 * Animation that, on each frame, sets the alpha of a SwipeRefreshLayout's mProgress drawable,
 * moving linearly from one alpha value to another.
 */
package talnolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animates the alpha of the progress drawable of a {@link SwipeRefreshLayout}.
 */
public final class ProgressAlphaAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;

    public final int fromAlpha;

    public final int toAlpha;

    public ProgressAlphaAnimation(SwipeRefreshLayout refreshLayout, int fromAlpha, int toAlpha) {
        this.refreshLayout = refreshLayout;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The blend is truncated to int: from 76 to 255 at time 0.5 gives 76 + 0.5 * 179 = 165.5,
        // set as 165.
        refreshLayout.mProgress.setAlpha((int) (fromAlpha + (interpolatedTime * (toAlpha - fromAlpha))));
    }
}
