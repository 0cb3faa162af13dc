/*
 * Scrolls the host Android view so a requested rectangle becomes visible. It asks the target for
 * bounds in the source's local space, shifts them by the source's offset in root coordinates, and
 * passes the result to requestRectangleOnScreen.
 */
package talnolor;

import android.graphics.Rect;
import android.view.View;

public final class BringIntoViewResponder implements BringIntoViewTarget {
	public final IntrinsicMeasurable owner;

	public BringIntoViewResponder(IntrinsicMeasurable owner) {
		this.owner = owner;
	}

	@Override
	public final Object bringIntoView(JourneyEvent source, Function0 target, Continuation32 continuation) {
		View view = NodeViews.requireView(this.owner);
		long journeyEvent = source.localToRoot(0L);
		FloatRect boundsInView = (FloatRect) target.invoke();
		FloatRect bounds = null;
		if (boundsInView != null) {
			bounds = boundsInView.translate(journeyEvent);
		}
		// Null bounds from the target mean no request is made.
		if (bounds != null) {
			// The casts truncate the float edges to int.
			view.requestRectangleOnScreen(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom), false);
		}
		return Unit.INSTANCE;
	}
}
