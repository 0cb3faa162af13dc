/*
 * Computes a vertical offset inside a PerlView at which to line up with an anchor view.
 * MidHeightAnchor uses half the PerlView's measured height. CenterAnchor uses the anchor's
 * vertical center and BaselineAnchor the anchor's text baseline, both measured in window
 * coordinates. Each of these two falls back to its parent's result when there is no anchor or the
 * point lies outside the PerlView. The constructor computes offset once, and only if the PerlView
 * is already measured; otherwise offset stays 0.
 */
package talnolor;

import android.graphics.Rect;
import android.view.View;

import de.talnolor.ui.view.perl.PerlView;

public abstract class PerlAnchor {
    public final View anchorView;
    /**
     * Read only by computeOffset, so changing margin later does not update offset by itself.
     */
    public int margin = 0;
    public int offset;
    public final PerlView perlView;

    public static class CenterAnchor extends MidHeightAnchor {
        public CenterAnchor(PerlView perlView, View view) {
            super(perlView, view);
        }

        @Override
        public int computeOffset() {
            View view = this.anchorView;
            if (view == null) {
                return super.computeOffset();
            }
            int[] iArr = new int[2];
            // One scratch array serves both views; each getWindowRect call copies the location out
            // before the next call overwrites it.
            Rect windowRect = PerlAnchor.getWindowRect(iArr, view);
            Rect windowRect2 = PerlAnchor.getWindowRect(iArr, this.perlView);
            int centerY = windowRect.centerY();
            int margin = this.margin;
            // Both center minus margin and center plus margin must lie within the PerlView.
            // Example: anchor center at window y 300, PerlView spanning 100 to 500, margin 0,
            // gives offset 200. A center at 80 falls back to half the PerlView height.
            return (centerY - margin < windowRect2.top || margin + centerY > windowRect2.bottom) ? super.computeOffset() : centerY - windowRect2.top;
        }

        /**
         * Only CenterAnchor and its subclass can report an anchor, and only when one was supplied.
         */
        @Override
        public final boolean hasAnchorView() {
            return this.anchorView != null;
        }
    }

    public static class MidHeightAnchor extends PerlAnchor {
        public MidHeightAnchor(PerlView perlView, View view) {
            super(perlView, view);
        }

        @Override
        public int computeOffset() {
            return this.perlView.getMeasuredHeight() / 2;
        }
    }

    public PerlAnchor(PerlView perlView, View view) {
        this.perlView = perlView;
        this.anchorView = view;
        // computeOffset runs from this constructor, so margin is still 0 at that point and only
        // the base fields are set.
        if (perlView.getMeasuredHeight() > 0) {
            this.offset = computeOffset();
        }
    }

    /**
     * Builds a window-space rectangle from the view's location in its window and its measured
     * size, leaving that location in the array.
     */
    public static Rect getWindowRect(int[] iArr, View view) {
        view.getLocationInWindow(iArr);
        int left = iArr[0];
        int measuredWidth = view.getMeasuredWidth() + left;
        int top = iArr[1];
        return new Rect(left, top, measuredWidth, view.getMeasuredHeight() + top);
    }

    public abstract int computeOffset();

    public boolean hasAnchorView() {
        return false;
    }

    public static final class BaselineAnchor extends CenterAnchor {
        public BaselineAnchor(PerlView perlView, View view) {
            super(perlView, view);
        }

        @Override
        public final int computeOffset() {
            View view = this.anchorView;
            if (view == null) {
                return super.computeOffset();
            }
            int baseline = view.getBaseline();
            // Android reports -1 when a view has no baseline, so such anchors fall back to
            // centering.
            if (baseline < 0) {
                return super.computeOffset();
            }
            int[] iArr = new int[2];
            Rect windowRect = PerlAnchor.getWindowRect(iArr, view);
            Rect windowRect2 = PerlAnchor.getWindowRect(iArr, this.perlView);
            int baselineY = windowRect.top + baseline;
            int margin = this.margin;
            // Example: anchor top 200, baseline 30, margin 5, PerlView spanning 100 to 500.
            // baselineY is 230; 230 - 10 is at least 100 and 230 is at most 500, so offset = 230 -
            // 100 - 5 = 125.
            return (baselineY - (margin * 2) < windowRect2.top || baselineY > windowRect2.bottom) ? super.computeOffset() : (baselineY - windowRect2.top) - margin;
        }
    }
}
