package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import de.talnolor.android.rejseplanen.R;

/**
 * A widget that shows a header view above a scrollable content, and which can be expanded/collapsed.
 */
public class ExpandableHeaderScrollView extends FrameLayout {

    /**
     * Whether the header is expanded or collapsed
     */
    private boolean collapsed = false;

    /**
     * Whether to take the collapsed or expanded height of the header view as offset for the content.
     */
    boolean useExpandedHeight = true;

    /**
     * The inner header widget
     */
    ExpandableHeaderView header;

    /**
     * The inner ScrollView widget
     */
    NestedScrollView scrollView;

    /**
     * The view passed as content of the ExpandableHeaderScrollView.
     */
    private View content;

    public ExpandableHeaderScrollView(@NonNull Context context) {
        super(context);
    }

    public ExpandableHeaderScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeaderScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare exactly the header first and the content second; any other
        // arrangement fails at inflation rather than later in onLayout.
        if (getChildCount() != 2) {
            throw new IllegalStateException("expected exactly two child views");
        }
        View headerChild = getChildAt(0);
        if (!(headerChild instanceof ExpandableHeaderView)) {
            throw new IllegalStateException("first child views must be ExpandableHeaderView");
        }
        header = (ExpandableHeaderView) headerChild;
        header.addStateListener(new HeaderStateListener(this));
        content = getChildAt(1);

        // The content is detached before wrapping, because a view cannot be added to the scroll
        // view while it still has this layout as its parent.
        removeView(content);
        scrollView = wrapInScrollView(content);
        // Index 0 puts the scroll view below the header in z-order, so the header draws over the
        // scrolled content.
        addView(scrollView, 0);
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }

    private NestedScrollView wrapInScrollView(final View content) {
        NestedScrollView scrollView = (NestedScrollView) LayoutInflater.from(getContext()).inflate(R.layout.haf_expandable_scroll_header_scrollview, this, false);

        scrollView.addView(content);
        return scrollView;
    }

    /**
     * Collapses the header if it is currently expanded.
     */
    final void collapseHeader() {
        // The flag guards against calling collapse on the header again when it is already
        // collapsed.
        if (collapsed) {
            return;
        }
        collapsed = true;
        header.collapse();
    }

    /**
     * Expands the header if it is currently collapsed.
     */
    final void expandHeader() {
        // The flag guards against calling expand on the header again when it is already expanded.
        if (!collapsed) {
            return;
        }
        collapsed = false;
        header.expand();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        FrameLayout.LayoutParams contentLayoutParams = (LayoutParams) content.getLayoutParams();
        int topMargin;
        if (header.getVisibility() == View.VISIBLE) {
            // The content is pushed down by the header height minus the scroll view's top padding,
            // so padding is not counted twice; e.g. a header of 200px with 40px padding gives a
            // margin of 160px.
            topMargin = (useExpandedHeight ? header.getExpandedHeight() : header.getCollapsedHeight()) - scrollView.getPaddingTop();
        } else {
            topMargin = 0;
        }
        // Layout params are only reset on change, since setLayoutParams requests another layout
        // and would otherwise loop.
        if (contentLayoutParams.topMargin != topMargin) {
            contentLayoutParams.topMargin = topMargin;
            content.setLayoutParams(contentLayoutParams);
        }
    }

    @Override
    protected int getChildDrawingOrder(final int childCount, final int drawingPosition) {
        return super.getChildDrawingOrder(childCount, drawingPosition);
    }
}
