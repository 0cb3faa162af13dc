/*
 * Lays out adapter-supplied views at equal angles on a circle, with an optional extra view placed
 * at its centre. refreshChildren creates and measures the views on setAdapter and on each data-set
 * notification, and records the largest measured width and height of the ring views. onLayout then
 * uses those maxima, the view's size and padding, startAngle and fixedChildCount to place each
 * ring view, and hides ring views past the count limit. Views are added with addViewInLayout,
 * which does not request layout, so the observer pairs each rebuild with requestLayout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import de.talnolor.android.R;

import talnolor.CircularLayoutAdapter;

public class CircularLayout extends AdapterView {
    /**
     * Angle in degrees of the first ring view. 0 points to the right of the centre, and larger
     * angles turn clockwise because screen y grows downward.
     */
    public float                        startAngle                   ;
    public CircularLayoutAdapter        adapter                      ;
    /**
     * Largest measured height among ring views; together with maxChildWidth it shrinks the circle
     * in onLayout so the views stay inside the bounds.
     */
    public int                          maxChildHeight               = 0;
    public int                          maxChildWidth                = 0;
    public View                         centerView                   = null;
    /**
     * Number of slots on the ring. Zero or below means one slot per ring view; a positive value
     * sets the angular gap and caps how many views are shown.
     */
    public int fixedChildCount                  = -1;

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startAngle = 0;
        // Without attributes both settings keep their defaults: startAngle 0 and fixedChildCount
        // -1.
        if (attrs != null && context != null) {
            TypedArray styleAttributes = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.CircularLayout, 0, 0);
            if (styleAttributes != null) {
                this.fixedChildCount = styleAttributes.getInteger(R.styleable.CircularLayout_fixedChildCount, -1);
                this.startAngle = styleAttributes.getFloat(R.styleable.CircularLayout_startAngle, 0f);
                styleAttributes.recycle();
            }
        }
    }

    /**
     * Adds the view without a layout request and measures it unconstrained, so its measured size
     * is its natural size. Only calls with considerFor2ndLayout true count toward the maxima used
     * for the radius; the centre view is passed false.
     */
    public final void addAndMeasure(View child, boolean considerFor2ndLayout) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (null == params) {
            // Views without params get WRAP_CONTENT in both directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, -1, params, true /* partialLayout */);
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (considerFor2ndLayout) {
            this.maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            this.maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
    }

    public final void refreshChildren() {
        if (null != adapter) {
            // Every rebuild starts from empty, and adapter views are requested with no view to
            // reuse.
            this.removeAllViewsInLayout();
            this.centerView = null;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                addAndMeasure(adapter.getView(i, null, this), true);
            }
            // centerView was just cleared, so the adapter is always asked with null here; a null
            // result means there is no centre view.
            centerView = adapter.getCenterView(centerView);
            int[] test = new int[2];
            if (null != centerView) {
                centerView.getLocationOnScreen(test);
                // The centre view is added last and left out of the maxima, so it does not shrink
                // the ring.
                addAndMeasure(centerView, false);
                centerView.getLocationOnScreen(test);
                centerView.getLocationOnScreen(test);
            }
        }
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    @Override
    public final View getSelectedView() {
        // Always return null
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != adapter) {
            if (getChildCount() > 0) {
                int childCount = getChildCount();
                // When the bounds changed, each child is marked for a fresh layout pass.
                if (changed) {
                    for (int i = 0; i < childCount; ++i) {
                        getChildAt(i).forceLayout();
                    }
                }
                // Ring views are all children except the centre view.
                int chCount = childCount - (null != centerView ? 1 : 0);
                int width = getWidth();
                int height = getHeight();
                // The division is done in floating point, so 7 children give a sweep of about
                // 51.43 degrees and every gap is equal.
                float sweep = 360f / (fixedChildCount > 0 ? fixedChildCount : (chCount > 0 ? chCount : 1));
                // The circle fits the shorter side minus its padding, and the largest child extent
                // along that side is subtracted so a view centred on the circle stays inside.
                // Example: 1080 by 1920 with no padding and maxChildWidth 200 gives maxDim 1080,
                // size 880 and radius 440.
                int maxDim = width > height ? height - getPaddingBottom() - getPaddingTop() : width - getPaddingLeft() - getPaddingRight();
                int size = maxDim - (width > height ? maxChildHeight : maxChildWidth);
                float radius = size / 2f;
                float currentAngle = 0;

                // layout centerView in center
                if (null != centerView)
                    for (int i = 0; i < childCount; i++) {
                        View child = getChildAt(i);
                        if (child == centerView) {
                            // Halves are truncated, so a view measured 101 wide is laid out 100
                            // wide.
                            int chWidth = child.getMeasuredWidth() / 2;
                            int chHeight = child.getMeasuredHeight() / 2;
                            int originX = width / 2;
                            int originY = height / 2;
                            // place this child in center
                            child.layout(originX - chWidth, originY - chHeight, originX + chWidth, originY + chHeight);
                            break;
                        }
                    }
                //Calculate locaction for each child
                int maxCHildCount = fixedChildCount <= 0 ? childCount : Math.min(childCount, fixedChildCount);
                int total = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (null != centerView && child == centerView)
                        continue;
                    //check if its visible
                    if (total < maxCHildCount) {
                        int measuredWidth = child.getMeasuredWidth(); //width of child
                        int measuredHeight = child.getMeasuredHeight(); //height of child
                        int originX = (int) (measuredWidth / 2);
                        int originY = (int) (measuredHeight / 2);
                        // Ring view k sits at startAngle plus k times sweep. Example: startAngle
                        // -90 with 4 slots gives sweep 90; cos 0 and sin -1 put the first view
                        // straight above the centre, then the others go right, below and left.
                        int offsetX = (int) (radius * Math.cos(Math.toRadians(startAngle + currentAngle)));
                        int childCenterX = (width / 2) + offsetX;
                        int offsetY = (int) (radius * Math.sin(Math.toRadians(startAngle + currentAngle)));
                        int childCenterY = (height / 2) + offsetY;
                        currentAngle += sweep;
                        child.layout(childCenterX - originX, childCenterY - originY, childCenterX + originX, childCenterY + originY);
                        total += 1;
                    } else {
                        child.setVisibility(View.GONE);
                    }
                }
                invalidate();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter must be a CircularLayoutAdapter; any other type fails the cast with a
        // ClassCastException.
        setAdapter((CircularLayoutAdapter) adapter);
    }

    public void setFixedChildCount(int count) {
        this.fixedChildCount = count;
        // Zero is stored as -1, and both mean one slot per ring view.
        if (count == 0) {
            this.fixedChildCount = -1;
        }
        this.requestLayout();
    }

    @Override
    public void setSelection(int position) {
        // We do not support selection
    }

    public void setStartAngle(float angleAtChild1) {
        this.startAngle = angleAtChild1;
        requestLayout();
    }

    public void setAdapter(CircularLayoutAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers rebuilds; the children are then rebuilt at once.
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        this.refreshChildren();
    }

    /**
     * Both change and invalidation rebuild the children. requestLayout is needed because
     * addAndMeasure adds views without requesting layout.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() { // the data itself changed
            refreshChildren();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            refreshChildren();
            requestLayout();
        }
    };
}
