/*
 * On every frame of a ValueAnimator, invalidates the parent of the host owner's animated view so
 * that the parent redraws.
 */
package talnolor;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnAnimate implements ValueAnimator.AnimatorUpdateListener {
	public final AnimationController.AnimHost host;

	public InvalidateOnAnimate(AnimationController.AnimHost host, View view) {
		this.host = host;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		View ownerView = (View) host.owner.animatedView.getParent();
		ownerView.invalidate();
	}
}
