/*
 * Animation that updates a SwipeRefreshLayout on every frame from the interpolated time f.
 */
package talnolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeProgressAnimation2 extends Animation {
    public final SwipeRefreshLayout layout;

    public SwipeProgressAnimation2(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        swipeRefreshLayout.g(-swipeRefreshLayout.I * f + swipeRefreshLayout.I);
        swipeRefreshLayout.e(f);
    }
}
