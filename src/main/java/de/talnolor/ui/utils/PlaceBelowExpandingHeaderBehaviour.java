/*
 * Keeps a view directly below the ExpandableHeaderView dependencies in a CoordinatorLayout. f
 * records each header dependency in an identity set. Both h and onLayoutChild move the view's top
 * to a header's visual bottom, computed from its translation, top and current offset.
 * onLayoutChild also sizes the view to the parent's height minus the largest collapsed offset
 * among headers that are not GONE.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.talnolor.ui.view.ExpandableHeaderView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * This behaviour lets any view always start below the {@link ExpandableHeaderView}s it depends on.
 * The view is made smaller by the largest collapsed offset of these headers.
 */
public class PlaceBelowExpandingHeaderBehaviour extends CoordinatorLayout.Behavior {
    /**
     * Identity-based, so each header instance is held once regardless of equals; entries are only
     * added in this class.
     */
    public final Set<ExpandableHeaderView> headers =
            Collections.newSetFromMap(new IdentityHashMap<ExpandableHeaderView, Boolean>());

    public PlaceBelowExpandingHeaderBehaviour() { }

    public PlaceBelowExpandingHeaderBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean f(@NonNull View child, @NonNull View dependency) {
        if (dependency instanceof ExpandableHeaderView) {
            headers.add((ExpandableHeaderView) dependency);
            return true;
        }
        return false;
    }

    @Override
    public final boolean h(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        placeBelowHeaders(child);
        return true;
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        int top = placeBelowHeaders(child);
        int offset = 0;
        for (ExpandableHeaderView header : headers) {
            // offset ends as the largest collapsed offset: headers with 80 and 120 give 120, so a
            // 1000px parent yields an 880px child.
            if(header.getVisibility() != View.GONE && header.getCollapsedOffset() > offset) {
                offset = header.getCollapsedOffset();
            }
        }
        child.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight() - offset, View.MeasureSpec.EXACTLY)
        );
        // The bottom is parent height + top - offset, so the laid-out height equals the measured
        // parent height - offset.
        child.layout(0, top, parent.getWidth(), parent.getHeight() + top - offset);
        return true;
    }

    public final int placeBelowHeaders(View child) {
        int top = 0;
        for (ExpandableHeaderView header : headers) {
            // The test compares the header's bottom with the running value, but stores
            // translationY + top + current offset, e.g. 0 + 0 + 200 = 200. With several headers,
            // the last header that passes the test sets it.
            if (header.getVisibility() != View.GONE && header.getBottom() > top) {
                top = (int) (header.getTranslationY() + header.getTop() + header.getCurrentOffset());
            }
        }
        // Shifts by the difference instead of a new layout: a current top of 150 with a target of
        // 200 moves the child down 50.
        if (child.getTop() != top) {
            child.offsetTopAndBottom(top - child.getTop());
        }
        return top;
    }
}
