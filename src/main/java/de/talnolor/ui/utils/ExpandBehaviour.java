/*
 * Drives a CollapsibleHeader child from the nested scroll events of a CoordinatorLayout. Every
 * nested scroll is accepted. A positive dy shrinks the header in damped steps and consumes the
 * part of the scroll the header used. p grows the header toward its expanded offset for a negative
 * velocity. When scrolling stops, a header left between its collapsed and expanded offsets snaps
 * one way or the other. lastDy carries the last delta from onNestedPreScroll to
 * onStopNestedScroll, so the snap direction depends on that order of calls.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import talnolor.CollapsibleHeader;

/**
 * Synchronizes the scrolling with a {@link CollapsibleHeader}.
 * <p>
 * - Both scrolling up and down can be used
 * <p>
 * - When scrolling stops, the CollapsibleHeader is collapsed or expanded depending on the
 * direction of the last scroll
 */
public class ExpandBehaviour extends CoordinatorLayout.Behavior {

	/**
	 * Written only for CollapsibleHeader children; onStopNestedScroll collapses when it is
	 * positive and expands for zero or negative values.
	 */
	public int lastDy;

	public ExpandBehaviour() {
		super();
	}

	public ExpandBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
									   @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
		// Accepts scrolls on any axis and of any type, even for non-header children; the later
		// callbacks then return early for those.
		return true;
	}

	@Override
	public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
								  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

		if (!(child instanceof CollapsibleHeader)) {
			return;
		}

		lastDy = dy;

		// scrolling up
		if (dy > 0) {

			CollapsibleHeader collapsibleHeader = (CollapsibleHeader) child;
			if (collapsibleHeader.getCurrentOffset() > collapsibleHeader.getCollapsedOffset()) {

				// scrolling with throttle
				int oldHeaderHeight = collapsibleHeader.getCurrentOffset();
				// The step is at most a fifth of the remaining gap. For current 300 and collapsed
				// 100, the cap is 40, so dy 60 gives 260 and dy 10 gives 290. When the gap is
				// under 5, the step truncates to 0 and the header stays where it is.
				int newHeaderHeight = collapsibleHeader.getCurrentOffset() - (int) Math.min((oldHeaderHeight - collapsibleHeader.getCollapsedOffset()) * 0.2f, dy);

				collapsibleHeader.setCurrentOffset(newHeaderHeight);
				coordinatorLayout.e(child);
				// Only the pixels the header actually moved are reported as consumed vertical
				// scroll, so the target still scrolls by the rest of dy.
				consumed[1] = oldHeaderHeight - collapsibleHeader.getCurrentOffset();
			}
		}
	}

	@Override
	public final void p(@NonNull CoordinatorLayout parent, @NonNull View child, int velocity) {

		if (!(child instanceof CollapsibleHeader)) {
			return;
		}

		CollapsibleHeader collapsibleHeader = (CollapsibleHeader) child;

		if (velocity < 0 && collapsibleHeader.getCurrentOffset() < collapsibleHeader.getExpandedOffset()) {

			// Grows by -velocity but clamps at the expanded offset: with current 100 and expanded
			// 300, velocity -50 gives 150 and velocity -500 gives 300.
			int nextHeight = collapsibleHeader.getCurrentOffset() + Math.min(collapsibleHeader.getExpandedOffset() - collapsibleHeader.getCurrentOffset(), -velocity);

			collapsibleHeader.setCurrentOffset(nextHeight);
			parent.e(child);
		}
	}

	@Override
	public final void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
								   @NonNull View target, int type) {

		if (!(child instanceof CollapsibleHeader)) {
			return;
		}

		CollapsibleHeader collapsibleHeader = (CollapsibleHeader) child;
		// Snapping happens only strictly between the two offsets; a header already fully collapsed
		// or expanded is left untouched.
		if (collapsibleHeader.getCurrentOffset() > collapsibleHeader.getCollapsedOffset() && collapsibleHeader.getCurrentOffset() < collapsibleHeader.getExpandedOffset()) {

			if (lastDy > 0) {
				collapsibleHeader.collapse();
			} else {
				collapsibleHeader.expand();
			}
		}
	}
}
