/*
 * Measures and positions a view that sits below a header view inside a CoordinatorLayout. The
 * subclass picks the header from the child's dependencies through A; m sizes the child from the
 * parent's height plus C(header), and z places it under the header's bottom edge by its gravity.
 * Fields q and B together shift the child upward by an overlap amount. z stores in p the gap
 * between the child's top and the header's bottom, and resets p to 0 when there is no header.
 */
package talnolor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class HeaderScrollingBehavior extends cgd<View> {
    /**
     * Reused on every layout pass rather than allocated: parentBounds is the area the child may
     * occupy and outputBounds receives the Gravity.apply result.
     */
    public final Rect parentBounds = new Rect();
    public final Rect outputBounds = new Rect();
    /**
     * p holds the child top minus the header bottom from the last z; q is the largest upward
     * shift, and 0 turns the shift off.
     */
    public int p = 0;
    public int q;

    public abstract AppBarLayout A(ArrayList arrayList);

    /**
     * Fraction of q to apply as the shift; the base class returns 1.0, which means the whole of q.
     */
    public float B(View header) {
        return 1.0F;
    }

    /**
     * Extra height added to the child's measured size; by default the header's full measured
     * height.
     */
    public int C(View child) {
        return child.getMeasuredHeight();
    }

    public HeaderScrollingBehavior() {
    }

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean m(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int childLpHeight = child.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; fixed heights, and the case with no header,
        // make the method return false without measuring.
        if (childLpHeight == -1 || childLpHeight == -2) {
            ArrayList dependencies = parent.g(child);
            View header = A(dependencies);
            if (header == null) {
                return false;
            }
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A zero size falls back to the parent's current height; otherwise, if the header fits
            // system windows, the d() and a() values of the parent's last insets are added.
            if (availableHeight > 0) {
                WeakHashMap<View, kgd> viewMap = hed.a_3;
                if (header.getFitsSystemWindows()) {
                    cnd windowInsets = parent.y;
                    if (windowInsets != null) {
                        availableHeight += windowInsets.d() + windowInsets.a();
                    }
                }
            } else {
                availableHeight = parent.getHeight();
            }
            // Example: available 1000, C(header) 200 and header height 200 give 1000 for a plain
            // behaviour; the SearchBar case keeps 1200 and moves the child up by 200 instead.
            int height = C(header) + availableHeight;
            int headerHeight = header.getMeasuredHeight();
            if (this instanceof SearchBar.ScrollingViewBehavior) {
                child.setTranslationY(-headerHeight);
            } else {
                child.setTranslationY(0.0F);
                height -= headerHeight;
            }
            // 1073741824 is MeasureSpec.EXACTLY, used for MATCH_PARENT; Integer.MIN_VALUE is
            // AT_MOST, used for WRAP_CONTENT, so a wrapped child may end up shorter than height.
            parent.u(parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE), child);
            return true;
        }
        return false;
    }

    @Override
    public final void z(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = A(parent.g(child));
        if (header != null) {
            CoordinatorLayout.f lp = (CoordinatorLayout.f) child.getLayoutParams();
            int availableWidth = parent.getPaddingLeft() + lp.leftMargin;
            // The child's area starts at the header's bottom plus the top margin, and maxHeight
            // extends past the parent's bottom by header.getBottom().
            int offset = (header.getBottom() + lp.topMargin) - 0;
            int availableRight = (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin;
            int height = parent.getHeight();
            int offsetBottom = 0;
            int maxHeight = ((height + header.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin;
            Rect parentRect = this.parentBounds;
            parentRect.set(availableWidth, offset, availableRight, maxHeight);
            cnd parentLastInsets = parent.y;
            if (parentLastInsets != null) {
                WeakHashMap<View, kgd> viewMap = hed.a_3;
                // Side insets are applied only when the parent fits system windows and the child
                // does not.
                if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                    parentRect.left = parentLastInsets.b() + parentRect.left;
                    parentRect.right -= parentLastInsets.c();
                }
            }
            int i = lp.c;
            // 8388659 is Gravity.TOP | Gravity.START, used when the layout params set no gravity.
            if (i == 0) {
                i = 8388659;
            }
            int width = child.getMeasuredWidth();
            int height2 = child.getMeasuredHeight();
            Rect outputRect = this.outputBounds;
            Gravity.apply(i, width, height2, parentRect, outputRect, layoutDirection);
            // Example: q = 100 and B = 0.4 give 40, which is passed to zc8.b with bounds 0 and q
            // before the child is moved up by the result.
            if (this.q != 0) {
                offsetBottom = zc8.b((int) (B(header) * this.q), 0, this.q);
            }
            child.layout(outputRect.left, outputRect.top - offsetBottom, outputRect.right, outputRect.bottom - offsetBottom);
            this.p = outputRect.top - header.getBottom();
            return;
        }
        // With no header, the child is passed to parent.t for layout and p is cleared.
        parent.t(layoutDirection, child);
        this.p = 0;
    }
}
