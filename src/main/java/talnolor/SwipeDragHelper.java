/*
 * Wraps one ViewDragHelper built on the parent; the anonymous callback forwards each drag event to
 * the given Callback. That Callback's defaults clamp to 0 and give no drag range, so a subclass
 * overrides them to allow movement. The layout feeds touch events through
 * shouldInterceptTouchEvent and processTouchEvent and starts a slide with smoothSlideViewTo. A
 * ViewDragHelper slide then needs continueSettling called until it returns false.
 */
package talnolor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Horizontal drag helper of HorizontalSwipeLayout: androidx's ViewDragHelper under the callback
 * names the layout uses. dragState follows the helper's state (0 idle, 1 dragging, 2 settling).
 */
public final class SwipeDragHelper {

	public abstract static class Callback {
		public abstract boolean canCapture(int pointerId, View child);

		public int clampHorizontal(View child, int left, int dx) {
			// Returning 0 pins the captured view's left edge at 0 unless a subclass clamps
			// otherwise.
			return 0;
		}

		public int getDragRange(View child) {
			return 0;
		}

		public void onDragStateChanged(int state) {
		}

		public void onPositionChanged(View child, int left, int dx) {
		}

		public void onReleased(View child, float vx, float vy) {
		}
	}

	public final ViewDragHelper helper;
	public int touchSlop;
	public int dragState;

	public SwipeDragHelper(Context context, ViewGroup parent, final Callback callback) {
		helper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				return callback.canCapture(pointerId, child);
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				return callback.clampHorizontal(child, left, dx);
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				// Keeps the view at its current top, so drags move it only horizontally.
				return child.getTop();
			}

			@Override
			public int getViewHorizontalDragRange(View child) {
				return callback.getDragRange(child);
			}

			@Override
			public void onViewDragStateChanged(int state) {
				// Stored before the callback runs, so code reading dragState from the callback
				// already sees the new value.
				dragState = state;
				callback.onDragStateChanged(state);
			}

			@Override
			public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
				callback.onPositionChanged(child, left, dx);
			}

			@Override
			public void onViewReleased(View child, float vx, float vy) {
				callback.onReleased(child, vx, vy);
			}
		});
		touchSlop = helper.getTouchSlop();
	}

	public boolean smoothSlideViewTo(View child, int left, int top) {
		return helper.smoothSlideViewTo(child, left, top);
	}

	public boolean continueSettling() {
		return helper.continueSettling(true);
	}

	public boolean shouldInterceptTouchEvent(MotionEvent ev) {
		return helper.shouldInterceptTouchEvent(ev);
	}

	public void processTouchEvent(MotionEvent ev) {
		helper.processTouchEvent(ev);
	}
}
