/*
 * Draws one dot per page of a bound ViewPager and a highlight dot over the selected page, and lets
 * taps and drags on the dots move that pager. setViewPager registers this view as the pager's
 * page-change listener. Its scroll and selection callbacks update currentPage, selectedPage and
 * positionOffset, trigger a redraw, and are passed on to any listener given through
 * setOnPageChangeListener. onMeasure sizes the view from the page count and the dot radius, and
 * onDraw lays the dots out 3 radii apart. onTouchEvent turns side taps into page steps and
 * horizontal drags into fake drags on the pager.
 */
package de.rendavia.mticket.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.common.ColorUtils;
import de.rendavia.mticket.common.LogCat;

/**
 * Draw a dot per page to a ViewPager. The current selected page is drawn as also highlighted.
 */
public class TickeosCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its stroke width is 0, so in onDraw pageFillRadius equals radius and no outline circle is
     * drawn.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the selected-page dot over the plain dots; setHighlightColor replaces its blue
     * default.
     */
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * This view takes the pager's single page-change listener slot, so other code receives the
     * callbacks through this forwarded listener.
     */
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Page last reported by onPageScrolled or onPageSelected; side taps step from it, and onDraw
     * clamps it to the last page.
     */
    private int currentPage;
    /**
     * Page used for the highlight while snapToPage is true; set only in onPageSelected and on
     * state restore.
     */
    private int selectedPage;

    /**
     * Fraction from 0 to 1 of the way from currentPage toward the next page; read only when
     * snapToPage is false.
     */
    private float positionOffset;

    /**
     * Last pager scroll state, consulted by onPageSelected when snapToPage is false.
     */
    private int scrollState;
    private float radius;
    /**
     * When true, onDraw centres the dot row within the padded width instead of starting it at the
     * left padding.
     */
    private boolean centered;
    /**
     * Set true in the constructor and changed by no method here, so the highlight jumps on
     * selection rather than sliding with the scroll offset.
     */
    private boolean snapToPage;
    private int touchSlop;
    /**
     * X of the last processed pointer position; -1 until a down event arrives.
     */
    private float lastMotionX = -1;
    /**
     * Pointer id whose movement drives dragging; -1 means none.
     */
    private int activePointerId = -1;

    /**
     * Becomes true once movement passes touchSlop, and is cleared on up or cancel.
     */
    private boolean isDragging;

    /**
     * Default constructor
     * @param context
     */
    public TickeosCirclePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Default constructor
     * @param context
     * @param attrs
     */
    public TickeosCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default constructor
     */
    public TickeosCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In a layout editor preview radius and touchSlop stay 0 and the paints keep their
        // defaults.
        if (isInEditMode()) {
            return;
        }

        // Use default colors
        int pageIndicatorDefaultColor = Color.GRAY;
        int highlightColor = Color.BLUE;

        centered = true;
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(pageIndicatorDefaultColor);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(0.0f);
        highlightPaint.setStyle(Style.FILL);
        highlightPaint.setColor(highlightColor);

        // Dot radius in pixels; measuring and drawing derive every size and spacing from it.
        radius = ColorUtils.dpToPx(7.0f, context);

        // Default values
        snapToPage = true;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, so its listener is not cleared and set again.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }

        PagerAdapter pagerAdapter = view.getAdapter();
        // onDraw, onMeasure and onTouchEvent call getAdapter().getCount() without a null check, so
        // an adapter is required at bind time.
        if (pagerAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * Set the color of the highlight.
     * @param color
     */
    public void setHighlightColor(int color) {
        highlightPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With snapToPage true, every selection moves the highlight at once; otherwise only an
        // idle pager updates it, and mid-scroll movement comes from onPageScrolled.
        if (snapToPage || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            selectedPage = position;
            invalidate();
        }

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // When pages have been removed, e.g. currentPage 5 with count 3, the pager is moved to
        // page 2 and drawing waits for the pass that invalidate requests.
        if (currentPage >= count) {
            // The current page no longer exists, move to the last page
            final int lastPage = count - 1;
            if (viewPager == null) {
                throw new IllegalStateException("ViewPager has not been bound.");
            }
            viewPager.setCurrentItem(lastPage);
            currentPage = lastPage;
            invalidate();
            return;
        }

        final int width = getWidth();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final float radius = this.radius;
        final float threeRadius = radius * 3;
        final float shortPaddingBefore = paddingTop + radius;
        final float longPaddingBefore = paddingLeft + radius;
        float dX;
        float dY;

        float pageFillRadius = radius;
        // Shrinks the fill so that a stroke drawn on radius lies outside it; with stroke width 0
        // this branch is skipped.
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        // Draw dots for the number of pages
        dY = shortPaddingBefore;
        dX = longPaddingBefore;
        if (centered) {
            // Starts the row half of count × 3r left of the content centre; e.g. width 200, no
            // padding, r 10 and 4 pages give dX = 10 + 100 − 60 = 50, so the dots sit at 50, 80,
            // 110 and 140.
            dX += ((width - paddingLeft - paddingRight) / 2.0f) - ((count * threeRadius) / 2.0f);
        }
        for (int i = 0; i < count; i++) {
            float dx = dX + (i * threeRadius);
            if (fillPaint.getAlpha() > 0) {
                canvas.drawCircle(dx, dY, pageFillRadius, fillPaint);
            }
            if (pageFillRadius != radius) {
                canvas.drawCircle(dx, dY, radius, strokePaint);
            }
        }

        // Draw highlighted indicator dot for the selected page
        float cx = (snapToPage ? selectedPage : currentPage) * threeRadius;
        // Without snapping the highlight slides between dots: currentPage 1, positionOffset 0.5
        // and r 10 place it 45 pixels past dX.
        if (!snapToPage) {
            cx += positionOffset * threeRadius;
        }
        // Drawn last with the full radius, so it covers the plain dot beneath it.
        canvas.drawCircle(dX + cx, dY, radius, highlightPaint);
    }

    /**
     * Carries only the page index across state saving; the pager binding and the scroll offset are
     * not stored.
     */
    public static class SavedState extends BaseSavedState {
        public int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: superclass state first, then currentPage.
         */
        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Parcelable requires this public static CREATOR field to rebuild SavedState from a
         * Parcel.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any Parcelable other than this class's SavedState fails this cast with a
        // ClassCastException.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both fields take the saved index, so the highlight is right whether or not snapToPage is
        // set.
        selectedPage = savedState.currentPage;
        currentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;

        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (viewPager == null) {
            // Without a bound ViewPager the size of the spec is kept
            result = specSize;
        } else {
            // Calculate the width according the views count
            final int count = viewPager.getAdapter().getCount();
            // Adds count dots of 2r, count − 1 gaps of r, the padding and 1 pixel; e.g. 4 pages, r
            // 14 and no padding give 112 + 42 + 1 = 155.
            result = (getPaddingLeft() + getPaddingRight()
                    + (count * 2 * radius) + 
                    (count - 1) * radius + 1f);
            // Respect AT_MOST value if that was what is called for by
            // measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the parent's limit wins when it is smaller.
                result = Math.min(result, specSize);
            }
        }
        return (int) result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        float result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Unless given an exact size, the height is one dot diameter plus vertical padding and 1
        // pixel, e.g. 29 before padding for r 14.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            result = 2 * radius + getPaddingTop()
                    + getPaddingBottom() + 1f;
            // Respect AT_MOST value if that was what is called for by
            // measureSpec

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return (int) result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If View's own handling consumes the event, the indicator does nothing more with it.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        // Without a pager or pages the touch is declined, so a declined down event gets no further
        // events of its gesture.
        if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        // Masking strips the pointer index bits so that multi-touch down and up events match the
        // cases.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                lastMotionX = ev.getX();
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                // A new finger becomes the active pointer, and its x becomes the drag origin.
                lastMotionX = MotionEventCompat.getX(ev, index);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // Rebasing lastMotionX keeps the drag distance from jumping when the active
                // pointer changes.
                lastMotionX = MotionEventCompat.getX(ev,
                        MotionEventCompat.findPointerIndex(ev, activePointerId));
                break;

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, activePointerIndex);
                // Until a drag starts lastMotionX stays at the down point, so the slop test
                // measures the total travel.
                final float deltaX = x - lastMotionX;

                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }
                if (isDragging) {
                    lastMotionX = x;
                    // The pager moves only while a fake drag is active or one can be started;
                    // otherwise the movement is dropped, but lastMotionX still advances.
                    if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                        viewPager.fakeDragBy(deltaX);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    final int count = viewPager.getAdapter().getCount();
                    final int width = getWidth();
                    final float halfWidth = width / 2f;
                    // Only taps outside the middle third step pages: with width 300, x below 100
                    // goes back a page and x above 200 goes forward.
                    final float sixthWidth = width / 6f;
                    
                    // User has tapped left side of indicator
                    if (currentPage > 0 && ev.getX() < halfWidth - sixthWidth) {
                        // A cancelled gesture in a side zone is still consumed but leaves the page
                        // unchanged.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage - 1);
                        }
                        // Returning here skips the reset below; isDragging is already false, and
                        // activePointerId keeps its value until the next down event.
                        return true;
                    } 
                    // User has tapped right side of indicator
                    else if (currentPage < count - 1 && ev.getX() > halfWidth + sixthWidth) {
                        if (action != MotionEvent.ACTION_CANCEL) {
                            viewPager.setCurrentItem(currentPage + 1);
                        }
                        return true;
                    }
                }
                
                isDragging = false;
                activePointerId = -1;
                if (viewPager != null && viewPager.isFakeDragging()) {
                    try {
                        // A NullPointerException thrown while ending the fake drag is logged
                        // instead of propagated.
                        viewPager.endFakeDrag();
                    } catch (NullPointerException e) {
                        LogCat.e("TickeosCirclePageIndicator", "endFakeDrag "  + e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
                break;
        }
        // Every event that reaches the switch is consumed, including actions that no case handles.
        return true;
    }
}
