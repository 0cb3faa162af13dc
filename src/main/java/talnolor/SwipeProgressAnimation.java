/*
 * Animation that drives a SwipeRefreshLayout by calling its method g with 1 minus the interpolated
 * time, so the value passed falls from 1 to 0 over the animation.
 */
package talnolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeProgressAnimation extends Animation {
  public final SwipeRefreshLayout refreshLayout;

  public SwipeProgressAnimation(SwipeRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    this.refreshLayout.g(1.0f - interpolatedTime);
  }
}
