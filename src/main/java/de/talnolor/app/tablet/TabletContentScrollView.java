package de.talnolor.app.tablet;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

/**
 * ScrollView to be used for tablet content. The ScrollView supports scrolling to a given
 * position programmatically and allows for executing a callback after scrolling is done.
 */
public class TabletContentScrollView extends HorizontalScrollView {

    private boolean scrollEnabled = true;
    private Handler handler;
    private int targetX;
    private int targetY;
    private ScrollDoneListener scrollDoneListener;
    private int scrollDoneX;

    public TabletContentScrollView(Context context) {
        super(context);
        init();
    }

    public TabletContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletContentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        handler = new Handler();
        setOnTouchListener(new ScrollTouchListener(this));
    }

    /**
     * Set a listener that is called when scrolling to the given x value was performed
     * @param listener  the listener
     * @param x         the target x value, -1 for the end of the content
     */
    public void setScrollDoneListener(ScrollDoneListener listener, int x) {
        scrollDoneListener = listener;
        scrollDoneX = x;
    }

    public void clearScrollDoneListener() {
        scrollDoneListener = null;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // A target of -1 means the end of the content, reached when the visible right edge equals
        // the right edge of the first child.
        if (scrollDoneListener != null && (x == scrollDoneX || (scrollDoneX == -1 && x + getWidth() == getChildAt(0).getRight()))) {
            scrollDoneListener.onScrollDone();
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        setOnTouchListener(scrollEnabled ? new ScrollTouchListener(this) : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolls to a position after the next layout pass. If the position is already reached,
     * the scroll done listener is called directly.
     */
    public void animateScrollTo(int x, int y, boolean animated) {
        // Remember the requested target unclamped so that scrollToTarget can repeat the same
        // request later.
        targetX = x;
        targetY = y;

        // The handler is set in init, so null here means construction has not finished.
        if (handler == null) {
            return;
        }

        // Negative targets are clamped to 0, except -1, which keeps its special meaning.
        if (x != -1) {
            x = Math.max(0, x);
        }
        if (y != -1) {
            y = Math.max(0, y);
        }

        // Already at the target: report completion now, because no scroll change will follow to
        // trigger onScrollChanged.
        if (x == getScrollX() && y == getScrollY() &&
                scrollDoneListener != null) {
            scrollDoneListener.onScrollDone();
            return;
        }

        // Forces a layout pass so that the global layout listener below is sure to fire; inside a
        // layout one is already running.
        if (!ViewCompat.isInLayout(this)) {
            requestLayout();
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayout(this, x, y, animated));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steals touch events from children, so scrolling only happens through the touch
        // listener or programmatically.
        return false;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 stops the view from scrolling on its own to bring a focused child on screen.
        return 0;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Only EditText focus is passed on; focus changes of other children are dropped so they
        // cannot move the scroll position.
        if (focused instanceof EditText)
            super.requestChildFocus(child, focused);
    }

    public void scrollToTarget() {
        animateScrollTo(targetX, targetY, false);
    }

}
