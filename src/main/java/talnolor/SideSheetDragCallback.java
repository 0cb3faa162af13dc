/*
 * Supplies position, margin and gesture rules for a side sheet that works through the left margin
 * and the parent's left edge, computing offsets from the behavior's fields w, x, y, z and v. The
 * hidden offset is minus w minus z; the expanded offset is y plus z, clamped at zero.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends EdgeSheetDelegate {

    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetDragCallback(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    @Override
    public final int getSheetMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public final float calculateSlideOffset(int i10) {
        // Linear map giving 0 at the hidden offset and 1 at the expanded offset; e.g. hidden -300
        // and expanded 0 turn -150 into 0.5.
        float e = getHiddenOffset();
        return (i10 - e) / (getExpandedOffset() - e);
    }

    @Override
    public final int getSiblingMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public final int getExpandedOffset() {
        return Math.max(0, this.behavior.y + this.behavior.z);
    }

    @Override
    public final int getHiddenOffset() {
        return (-this.behavior.w) - this.behavior.z;
    }

    @Override
    public final int getInnerOffset() {
        return this.behavior.z;
    }

    @Override
    public final int getMinOffset() {
        return -this.behavior.w;
    }

    @Override
    public final <V extends View> int getOuterEdge(V v10) {
        return v10.getRight() + this.behavior.z;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public final int getEdge() {
        return 1;
    }

    @Override
    public final boolean isHidingVelocity(float f10) {
        // Any positive velocity, however small, counts as a hiding velocity.
        return f10 > 0.0f;
    }

    @Override
    public final boolean isReleasedCloseToHidden(View view) {
        // Uses the integer half of the expanded-to-hidden distance; e.g. expanded 0 and hidden
        // -300 give 150, so a right edge below 150 counts as close to hidden.
        return view.getRight() < ((getExpandedOffset() - getHiddenOffset()) / 2);
    }

    @Override
    public final boolean isSwipeSignificant(float f10, float f11) {
        // Horizontal speed must exceed vertical speed and also exceed 500; e.g. (600, 100)
        // qualifies and (400, 100) does not.
        return Math.abs(f10) > Math.abs(f11) && Math.abs(f10) > 500;
    }

    @Override
    public final boolean shouldHide(View view, float f10) {
        return Math.abs((((float) behavior.v) * f10) + ((float) view.getLeft())) > 0.5f;
    }

    @Override
    public final void setMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i10) {
        marginLayoutParams.leftMargin = i10;
    }

    @Override
    public final void updateMarginIfWithin(ViewGroup.MarginLayoutParams marginLayoutParams, int i10, int i11) {
        // The margin changes only while i10 is at most behavior.x.
        if (i10 <= behavior.x) {
            marginLayoutParams.leftMargin = i11;
        }
    }
}
