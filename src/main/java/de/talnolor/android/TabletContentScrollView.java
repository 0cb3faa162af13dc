package de.talnolor.android;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling view to be used in the landscape mode of the mobile apps on large screen devices.
 */
public class TabletContentScrollView extends HorizontalScrollView {
	/**
	 * The Handler through which async operations are executed.
	 */
	private Handler handler;
	
	/**
	 * A listener that is notified when a scroll operation completes.
	 */
	private OnScrollDoneListener scrollDoneListener;
	
	/**
	 * The X position that will be scrolled to.
	 */
	private int scrollTargetX;

	/**
	 * Indicates whether scrolling is currently enabled.
	 */
	private boolean scrollEnabled = true;

	
	/**
	 * Constructor to be used when creating objects of this class programmatically.
	 * @param context A <code>Context</code>.
	 */
	public TabletContentScrollView(Context context) {
		super(context);
		
		init();
	}

	/**
	 * Constructor to be used when creating objects via inflation.
	 * @param context
	 * @param attrs
	 */
	public TabletContentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	/**
	 * Constructor to be used when creating objects via inflation.
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TabletContentScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	/**
	 * Initializes the object.
	 */
	private void init() {
		// The Handler binds to the thread that constructs the view, normally the UI thread, so
		// posted scrolls and the listener callbacks run there.
		handler = new Handler();
		
		// Disable scrolling when it has been disabled (we capture the event and do nothing with it)
		setOnTouchListener(new ScrollLockTouchListener(this));
	}
	
	/**
	 * Sets the listener to be notified when a ongoing scrolling operation completes, replacing a previous listener
	 * (if any).
	 * @param listener The listener to be notified. The callback method will be called on the UI thread. 
	 * @param targetX The X position that will be scrolled to. If the view is not scrolled to this X position, the
	 * listener will <b>not</b> be called! A value of -1 means that the scroll has to reach the right border of the
	 * first child of the scroll view.
	 */
	public void setScrollDoneListener(OnScrollDoneListener listener,
			int targetX) {
		scrollDoneListener = listener;
		scrollTargetX = targetX;
	}
	
	/**
	 * Sets the previously set listener to null. Mainly intended to free memory.
	 */
	public void clearScrollDoneListener() {
		scrollDoneListener = null;
	}
	
	/**
	 * <i>This method is called by Android, you should not have to call it programmatically!</i>
	 * <br><br>
	 * Notifies the registered listener (if any) when the target position has been reached.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With target -1 the end is reached when the right edge of the viewport equals the right
		// edge of the first child. For example, width 800 and child right 2000 fire at l == 1200.
		// This assumes a child is present.
		if(scrollDoneListener != null &&
				(l == this.scrollTargetX ||
					(this.scrollTargetX == -1 && this.getWidth() + l == this.getChildAt(0).getRight()))) {
			// The listener stays registered after firing, so it fires again whenever the target
			// position is reached later.
			scrollDoneListener.onScrollDone();
		}
	}

	/**
	 * <i>This method is called by Android, you should not have to call it programmatically.</i>
	 * <br><br>
	 * Never intercepts touch events, so they always reach the child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false means a drag that starts on a child is never taken over as a scroll by
		// this view; scrolling only happens when the touch starts on this view or through
		// animateScrollTo.
		return false;
	}

	/**
	 * <i>This method is called by Android, you should not have to call it programmatically. The default
	 * implementation would scroll the active element to the visible area - this is highly undesired when having
	 * both a multi column view and the keyboard open!</i>
	 * <br><br>
	 * Nothing to do here.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
		// The super call is skipped on purpose, so focus changes never scroll the view.
		return;
	}
	
	/**
	 * Enables or disables scrolling of this view.
	 * @param enabled true to enable, false to disable.
	 */
	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}
	
	/**
	 * Returns whether or not scrolling is currently enabled.
	 * @return true if scrolling is currently enabled, false otherwise.
	 */
	public boolean isScrollEnabled() {
		return scrollEnabled;
	}
	
	/**
	 * Scrolls the view to the specified position. Animates the scrolling, if enabled.
	 * @param x The x-coordinate that will be scrolled to. Will be cropped to 0 if it is < 0. Pass -1 to leave
	 * the current position untouched.
	 * @param y The y-coordinate that will be scrolled to. Will be cropped to 0 if it is < 0. Pass -1 to leave
	 * the current position untouched.
	 * @param animate <code>true</code> if the scrolling has to be animated, <code>false</code> if it has to be done
	 * in an instant.
	 */
	public void animateScrollTo(int x, int y, boolean animate) {
		/*
		 * Scrolling is best done by the view's own animation facilities, however, the x/y positions to be used for
		 * a desired target position depend on the size of the view. To be using a valid value for the size, the
		 * scrolling needs to be in an asynchronous operation that is started when it is certain that the view's
		 * size is available.
		 */
		if(handler != null) {
			// Cap scroll positions
			if(x != -1)
				x = Math.max(0, x);
			
			// The value -1 is kept as a marker meaning the current position is left untouched; any
			// other negative value is clamped to 0.
			if(y != -1)
				y = Math.max(0, y);

			// Already at the target position, so no scroll will happen: notify the listener directly
			if(x == getScrollX() && y == getScrollY() && scrollDoneListener != null) {
				scrollDoneListener.onScrollDone();
			} else {
				// The delay of 100 ms gives layout time to supply the view size; several calls in
				// quick succession queue several scrolls.
				handler.postDelayed(new ScrollToRunnable(this, x, y, animate), 100);
			}
		}
	}
}
