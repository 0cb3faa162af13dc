/*
 * Lays out up to three children: an optional start view, an optional end view and a content view
 * on top that is dragged horizontally with SwipeDragHelper to reveal them. onFinishInflate gives
 * the children their roles from the child count and swipeType. onLayout places them and calls
 * captureRects, which stores the rest and fully open positions. The drag callback uses these
 * positions to clamp movement, decide the snap on release and notify the listener once a side is
 * fully open. openStart, openEnd and closeSwipe start a smooth slide that computeScroll keeps
 * advancing, and they also update which side views accessibility services can reach.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import talnolor.SwipeDragHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class HorizontalSwipeLayout extends ViewGroup {

	public static final int SWIPE_NONE;

	static {
		SWIPE_NONE = 0;
	}

	/**
	 * Content positions captured by captureRects after each layout: rest, shifted right by the
	 * start view's width, and shifted left by the end view's width.
	 */
	public final Rect restRect = new Rect();
	public final Rect startOpenRect = new Rect();
	public final Rect endOpenRect = new Rect();
	public final Rect startHitRect = new Rect();
	public final Rect endHitRect = new Rect();

	/**
	 * Guards against posting more than one finisher while the content sits at an open position.
	 */
	public final AtomicBoolean settling;

	public final SwipeDragHelper dragHelper;
	public SwipeListener swipeListener;

	public View contentView;
	public View startView;
	public View endView;

	public boolean swipeEnabled = true;

	// Swipe type bits: 1 reveals the end view, 2 reveals the start view, 3 both
	public int swipeType = 1;
	/**
	 * Fling threshold compared in onReleased against the release velocity after AppUtils.pxToDp
	 * converts it.
	 */
	public int minVelocity = 600;
	public int minDragDistance;
	/**
	 * Direction of the current drag, using the same values as swipeType: 1 means end side, 2 means
	 * start side.
	 */
	public int currentState = 1;

	public interface SwipeListener {
		void onSwiped(View view);
	}

	public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		minDragDistance = AppUtils.dpToPx(getContext(), 8);
		settling = new AtomicBoolean(false);
		final SwipeDragHelper.Callback viewDragCallback = new SwipeDragHelper.Callback() {

			@Override
			public boolean canCapture(int pointerId, View child) {
				return swipeEnabled && child == contentView;
			}

			@Override
			public int clampHorizontal(View view, int left, int dx) {
				if (getChildCount() == 1) {
					return left - dx;
				}
				// With both sides enabled, the direction comes from which side of rest the content
				// is on; exactly at rest, the sign of dx decides it.
				if (swipeType == 3) {
					if (left > restRect.left) {
						currentState = 2;
					}
					else if (left < restRect.left) {
						currentState = 1;
					}
					else {
						if (dx > 0) {
							currentState = 2;
						}
						else {
							currentState = 1;
						}
					}
				}
				else {
					currentState = swipeType;
				}
				if (currentState == 1) {
					// The end-side range ends where the content is flush right and starts one
					// end-view width further left. Example: width 1080, content 1080, end view
					// 200, no padding gives the range [-200, 0].
					int max = getWidth() - contentView.getWidth() - getPaddingRight();
					left = Math.min(Math.max(left, getWidth() - endView.getWidth() - contentView.getWidth() - getPaddingRight()), max);

					if (startView != null) {
						// Only the side being revealed is kept visible, so the other action view
						// cannot show through during the drag.
						startView.setVisibility(View.GONE);
					}
					if (endView != null) {
						endView.setVisibility(View.VISIBLE);
					}
				}
				else if (currentState == 2) {
					// The start-side range runs from the left padding to one start-view width to
					// the right of it.
					int max = startView.getWidth() + getPaddingLeft();

					left = Math.min(Math.max(left, getPaddingLeft()), max);
					if (startView != null) {
						startView.setVisibility(View.VISIBLE);
					}
					if (endView != null) {
						endView.setVisibility(View.GONE);
					}
				}
				return left;
			}

			@Override
			public int getDragRange(View child) {
				// Only the content view reports a drag range, so the helper treats just that child
				// as draggable.
				return child == contentView ? 1000 : 0;
			}

			@Override
			public void onDragStateChanged(int state) {
				if (state == ViewDragHelper.STATE_DRAGGING) {
					// Once a drag starts, the parent is asked not to intercept, so scrolling
					// containers do not take over the horizontal gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}

			@Override
			public void onPositionChanged(View child, int left, int dx) {
				if (child == contentView) {
					if (swipeListener != null) {
						if (currentState == 2) {
							if (left >= startOpenRect.left) {
								// compareAndSet flips settling only from false to true, so
								// repeated position callbacks at or past the open edge post at
								// most one finisher while it stays true.
								if (swipeListener != null && settling.compareAndSet(false, true)) {
									post(new HorizontalSwipeLayoutFinisher(HorizontalSwipeLayout.this));
								}
							}
						}
						else if (left <= endOpenRect.left) {
							if (swipeListener != null && settling.compareAndSet(false, true)) {
								post(new HorizontalSwipeLayoutFinisher(HorizontalSwipeLayout.this));
							}
						}
					}
				}
				postInvalidateOnAnimation();
			}

			@Override
			public void onReleased(View view, float vx, float vy) {

				// A positive velocity means a fling to the right, toward opening the start side or
				// closing the end side.
				float velocityDp = AppUtils.pxToDp(getContext(), vx);

				int min = 0;
				if (currentState == 1) {
					// min is the full travel between rest and the open position for the current
					// side; flings are honoured only when that travel exceeds minDragDistance.
					min = Math.abs(restRect.left - endOpenRect.left);
				}
				else {
					min = Math.abs(restRect.left - startOpenRect.left);
				}

				if (min > minDragDistance) {
					if (currentState == 2) {
						if (velocityDp > minVelocity) {
							openStart();
							return;
						}
						else if (velocityDp < -minVelocity) {
							closeSwipe();
							return;
						}
					}
					else {
						if (velocityDp < -minVelocity) {
							openEnd();
							return;
						}
						else if (velocityDp > minVelocity) {
							closeSwipe();
							return;
						}
					}
				}
				int left = Math.abs(view.getLeft() - restRect.left);
				int dist = Math.abs(min);
				// Without a qualifying fling, the view snaps by distance. Example: end view 120 px
				// wide gives dist 120, and a release 70 px from rest is past 60, so openEnd runs.
				if (left > dist / 2) {
					if (currentState == 2) {
						openStart();
					}
					else {
						openEnd();
					}
				}
				else {
					closeSwipe();
				}
			}
		};

		dragHelper = new SwipeDragHelper(getContext(), this, viewDragCallback);
		// Side roles come from the layout attribute, with a default of 1 (end side only).
		dragHelper.touchSlop *= 1;

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSwipeLayout, 0, 0);
			swipeType = a.getInt(R.styleable.HorizontalSwipeLayout_swipe_type, 1);
			minVelocity = a.getInt(R.styleable.HorizontalSwipeLayout_min_velocity, minVelocity);
			minDragDistance = a.getDimensionPixelSize(R.styleable.HorizontalSwipeLayout_min_drag_distance,
					AppUtils.dpToPx(context, 8));
			a.recycle();
		}

		// In right-to-left layouts the single-side types are swapped, so the swipe keeps its
		// meaning relative to reading direction; type 3 stays as it is.
		if (AppUtils.isRtl(context)) {
			if (swipeType == 2) {
				swipeType = 1;
			}
			else if (swipeType == 1) {
				swipeType = 2;
			}
		}
	}

	public final void closeSwipe() {
		// smoothSlideViewTo only starts the animation; computeScroll advances it frame by frame.
		dragHelper.smoothSlideViewTo(contentView, restRect.left, restRect.top);
		postInvalidateOnAnimation();
		if (endView != null) {
			// Both action views are hidden from accessibility when closed, so screen readers skip
			// the actions that cannot be seen.
			endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}
		if (startView != null) {
			startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}
	}

	public final void captureRects() {
		// get rects for rest position, full swipe to left and full swipe to right, those can be
		// used for movement control
		restRect.left = contentView.getLeft();
		restRect.right = contentView.getRight();

		endOpenRect.top = restRect.top = contentView.getTop();
		startOpenRect.top = contentView.getTop();

		endOpenRect.bottom = restRect.bottom = contentView.getBottom();
		startOpenRect.bottom = contentView.getBottom();

		if (swipeEnabled) {
			if (startView != null) {
				// The open positions are derived from the current rest position. Example: rest
				// left 0 and start view 200 wide give startOpenRect.left 200.
				startOpenRect.left = restRect.left + startView.getWidth();
				startOpenRect.right = restRect.right + startView.getWidth();
				startView.getHitRect(startHitRect);
			}
			if (endView != null) {
				endOpenRect.left = restRect.left - endView.getWidth();
				endOpenRect.right = restRect.right - endView.getWidth();
				endView.getHitRect(endHitRect);
			}
		}
		else {
			// With swiping disabled, the start open position collapses onto rest.
			startOpenRect.left = restRect.left;
			startOpenRect.right = restRect.right;
		}
	}

	public final void openStart() {
		// This returns without acting unless bit 2 of swipeType (start side) is set; openEnd
		// checks bit 1 the same way.
		if ((swipeType & 2) == 0) {
			return;
		}
		dragHelper.smoothSlideViewTo(contentView, startOpenRect.left, startOpenRect.top);
		postInvalidateOnAnimation();
		if (endView != null) {
			endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}
		if (startView != null) {
			startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
	}

	public final void openEnd() {
		if ((swipeType & 1) == 0) {
			return;
		}
		dragHelper.smoothSlideViewTo(contentView, endOpenRect.left, endOpenRect.top);
		postInvalidateOnAnimation();
		if (endView != null) {
			endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
		}
		if (startView != null) {
			startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}
	}

	@Override
	public final void computeScroll() {
		// continueSettling returns true while the slide is still running, so another frame is
		// requested until it ends.
		if (dragHelper.continueSettling()) {
			postInvalidateOnAnimation();
		}
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		// Both sides need separate views, so fewer than three children with type 3 fails at
		// inflation.
		if (getChildCount() < 3 && swipeType == 3) {
			throw new RuntimeException("3 views must be given when both swipe types are set");
		}

		if (getChildCount() == 1) {
			contentView = getChildAt(0);
		}
		else if (getChildCount() == 2) {
			// With two children, child 0 becomes the single side view for whichever type bit is
			// set, and the content is always the last child, which draws on top.
			if ((swipeType & 1) != 0) {
				endView = getChildAt(0);
			}
			if ((swipeType & 2) != 0) {
				startView = getChildAt(0);
			}
			contentView = getChildAt(1);
		}
		else if (getChildCount() == 3) {
			startView = getChildAt(0);
			endView = getChildAt(1);
			contentView = getChildAt(2);
		}

		if (endView != null) {
			endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}

		if (startView != null) {
			startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		}

	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		// All bits set; bit 2 is cleared after the first child is placed on the left, so at most
		// one child is left-aligned.
		int swipeView = 0xFFFFFFFF;

		for (int i = 0; i < childCount; ++i) {
			final View child = getChildAt(i);
			int parentLeft = getPaddingLeft();
			int parentRight = Math.max(r - l - getPaddingRight(), 0);
			int parentTop = getPaddingTop();
			int parentBottom = Math.max(b - t - getPaddingBottom(), 0);
			final LayoutParams lp = child.getLayoutParams();

			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();

			if (lp.width == LayoutParams.MATCH_PARENT) {
				width = parentRight - parentLeft;
			}
			if (lp.height == LayoutParams.MATCH_PARENT) {
				height = parentBottom - parentTop;
			}

			int childLeft, childTop, childRight, childBottom;

			// A child is placed on the left while bit 2 is still set, either because the start
			// side is enabled or because there are three children. Example: type 3 with three
			// children puts child 0 on the left and the rest on the right.
			if (((swipeType & 2) & swipeView) != 0 || (childCount == 3 && (swipeView & 2) != 0)) {
				childLeft = getPaddingLeft();
				childTop = getPaddingTop();
				childRight = Math.min(getPaddingLeft() + width, parentRight);
				childBottom = Math.min(getPaddingTop() + height, parentBottom);
				swipeView ^= 2;
			}
			else {
				// Other children are right-aligned inside the padding; a MATCH_PARENT child spans
				// the whole width either way.
				childLeft = Math.max(r - getPaddingRight() - width - l, parentLeft);
				childTop = getPaddingTop();
				childRight = Math.min(r - getPaddingRight() - l, parentRight);
				childBottom = Math.min(b - getPaddingBottom() - t, parentBottom);
			}
			child.layout(childLeft, childTop, childRight, childBottom);
		}
		// The rects are recaptured on every layout pass, so size changes update the open
		// positions.
		captureRects();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int childCount = getChildCount();

		int mode[] = new int[] { MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec) };
		int constraint[] = new int[] { MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) };

		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			// GONE children add nothing to the measured size; the layout is as big as its largest
			// visible child plus padding, capped by the parent's spec.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			maxWidth = Math.max(child.getMeasuredWidth(), maxWidth);
			maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
		}

		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingBottom() + getPaddingTop();

		int[] as = new int[] { maxWidth, maxHeight };

		for (int i = 0; i < 2; i++) {
			if (mode[i] == MeasureSpec.EXACTLY) {
				as[i] = constraint[i];
			}
			else if (mode[i] == MeasureSpec.AT_MOST && as[i] >= constraint[i]) {
				as[i] = constraint[i];
			}
		}
		setMeasuredDimension(as[0], as[1]);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnabled) {
			return super.onTouchEvent(ev);
		}

		// While dragging, the view's own handler gets a cancelled copy of the event, so press and
		// click states are dropped instead of firing.
		if (dragHelper.dragState == ViewDragHelper.STATE_DRAGGING) {
			MotionEvent cancelEvent = MotionEvent.obtain(ev);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancelEvent);
			cancelEvent.recycle();
		}
		else {
			super.onTouchEvent(ev);
		}

		// A down event is sent to shouldInterceptTouchEvent, and every later event goes to
		// processTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragHelper.shouldInterceptTouchEvent(ev);
		}
		else {
			dragHelper.processTouchEvent(ev);
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	public void setOnSwipeListener(SwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
		// The work is posted, so the rects are recaptured and the content slid back to rest on a
		// later main-thread pass.
		post(() -> {
			captureRects();
			closeSwipe();
		});
	}

}
