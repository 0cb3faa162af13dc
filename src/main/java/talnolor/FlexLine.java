/*
 * Per-line layout record for a flex container: sizes, flex totals, index range, and pixel bounds
 * that updateBounds widens as views are placed.
 */
package talnolor;

import android.view.View;

import java.util.ArrayList;

public final class FlexLine {
    public int mainSize;
    public int dividerLength;
    public int crossSize;
    public int itemCount;
    public int goneCount;
    public float flexGrow;
    public float flexShrink;
    public int maxBaseline;
    public int crossSizeBefore;
    public int firstIndex;
    public int lastIndex;
    public boolean hasFlexGrow;
    public boolean hasFlexShrink;
    /**
     * Bounds start at the extreme int values so that the first updateBounds call replaces them
     * outright; until then, left is greater than right.
     */
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;
    public final ArrayList stretchIndices = new ArrayList<>();

    public final int getVisibleItemCount() {
        return itemCount - goneCount;
    }

    // Grows the line's bounds so they include the view together with its margins and the given insets.
    public final void updateBounds(View view, int leftInset, int topInset, int rightInset, int bottomInset) {
        FlexItemLayoutParams lp = (FlexItemLayoutParams) view.getLayoutParams();
        // Example: a view at left 10 with a left margin of 4 and an inset of 2 gives 4, which
        // becomes left only if it is smaller than the current value. Right and bottom add their
        // margin and inset instead of subtracting them.
        left = Math.min(left, view.getLeft() - lp.getMarginLeft() - leftInset);
        top = Math.min(top, view.getTop() - lp.getMarginTop() - topInset);
        int right = this.right;
        int viewRight = view.getRight();
        this.right = Math.max(right, lp.getMarginRight() + viewRight + rightInset);
        int bottom = this.bottom;
        int viewBottom = view.getBottom();
        this.bottom = Math.max(bottom, lp.getMarginBottom() + viewBottom + bottomInset);
    }
}
