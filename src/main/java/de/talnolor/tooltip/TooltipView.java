/*
 * A full-window ViewGroup with one child, the tooltip bubble, which it places above or below a
 * target rectangle or, without a target, within the system insets. With a target and dimmer,
 * dispatchDraw fills the window with an overlay colour and clears a rounded hole around the padded
 * target before drawing the child. With a target and pointer, it then draws a triangle toward the
 * target. onLayout picks the alignment when it is 0 and records verticalOffset, which places the
 * pointer. Unconsumed touches follow blockUiMode and may go to the ResidualEventsHandler, and key
 * events go to the app window while that handler is set.
 */
package de.talnolor.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import de.talnolor.android.tooltips.R;

import talnolor.CutoutDimmer;
import talnolor.TooltipDimmer;
import talnolor.TooltipPointer;
import talnolor.TrianglePointer;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

/**
 * A callout that displays the tooltip contents and a pointer towards the {@link #target}, if set.
 * <br>
 * It holds a single child and positions it absolutely, above or below the target.
 */
public class TooltipView extends ViewGroup {

    /**
     * Remains null until insets are applied; until then onLayout treats the insets as empty.
     */
    public WindowInsetsCompat windowInsets;

    // 1: child above the target, 2 or 4: child below the target, 0: chosen on layout
    public int alignment;
    /**
     * 2 aligns the child left and 3 right, and any other value centres it. 0 lets onLayout choose
     * from the third of the width that the target's middle falls in.
     */
    public int horizontalGravity;
    /**
     * Written by onLayout from padding and margin and read by dispatchDraw to shift the pointer,
     * so the pointer lands right only after a layout pass.
     */
    public int verticalOffset;
    public Rect target;
    public TooltipDimmer dimmer;
    public TooltipPointer pointer;
    /**
     * 2 hands nothing on. 1 with a target forwards taps inside it and cancels touches outside it.
     * Other values forward every touch the view does not consume.
     */
    public int blockUiMode = 0;
    public ResidualEventsListener residualListener;
    /**
     * TooltipManager.hideTooltip compares this key to decide whether the tooltip being hidden is
     * the one showing.
     */
    public String tooltipKey;

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.TooltipView, 0, 0);

        // Each attribute defaults to 0 when the style leaves it out.
        setAlignment(array.getInt(R.styleable.TooltipView_alignment, 0));
        setHorizontalGravity(array.getInt(R.styleable.TooltipView_horizontalGravity, 0));
        setBlockUiMode(array.getInt(R.styleable.TooltipView_blockUiMode, 0));

        array.recycle();
    }

    /* -------------------------------- View methods -------------------------------- */

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second child throws, so the inflated layout must hold exactly one child.
        if (getChildCount() > 0)
            throw new IllegalStateException(getClass().getSimpleName()
                    + " Can only have one child");
        super.addView(child, index, params);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Layout and measuring cast the child's params to MarginLayoutParams, so only those are
        // accepted.
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (target != null && dimmer != null) {
            // The dimmer has to be a CutoutDimmer and the pointer a TrianglePointer, as
            // TooltipManager sets them. For example, a target of (100, 200, 300, 260) with padding
            // 4 clears (96, 196, 304, 264).
            CutoutDimmer cutoutDimmer = (CutoutDimmer) dimmer;
            canvas.drawColor(cutoutDimmer.overlayColor);
            RectF cutout = new RectF(target);
            float padding = cutoutDimmer.padding;
            cutout.set(cutout.left - padding, cutout.top - padding, cutout.right + padding, cutout.bottom + padding);
            float cornerRadius = cutoutDimmer.cornerRadius;
            canvas.drawRoundRect(cutout, cornerRadius, cornerRadius, cutoutDimmer.clearPaint);
        }
        super.dispatchDraw(canvas);
        if (target != null && pointer != null) {
            Rect pointerSpace = new Rect(target);
            pointerSpace.offset(0, verticalOffset);
            TrianglePointer trianglePointer = (TrianglePointer) pointer;
            Path path = new Path();
            float centerX = (pointerSpace.right + pointerSpace.left) / 2.0F;
            // Any alignment other than 1 puts the tip on the target's bottom edge with the base
            // below it. With width 20, height 10, centre x 200 and bottom 260, the base runs from
            // (190, 270) to (210, 270) and the tip sits at (200, 260), before the offset is added.
            // Alignment 1 mirrors this on the top edge.
            if (alignment != 1) {
                path.moveTo(centerX - trianglePointer.width / 2.0F, pointerSpace.bottom + trianglePointer.height);
                path.lineTo(centerX, pointerSpace.bottom);
                path.lineTo(trianglePointer.width / 2.0F + centerX, pointerSpace.bottom + trianglePointer.height);
            } else {
                path.moveTo(centerX - trianglePointer.width / 2.0F, pointerSpace.top - trianglePointer.height);
                path.lineTo(centerX, pointerSpace.top);
                path.lineTo(trianglePointer.width / 2.0F + centerX, pointerSpace.top - trianglePointer.height);
            }
            path.close();
            canvas.drawPath(path, trianglePointer.paint);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (residualListener != null)
            return ((ResidualEventsHandler) residualListener).window.getDecorView().dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // The insets are kept for onLayout and passed to super unchanged.
        this.windowInsets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets);
        return super.onApplyWindowInsets(windowInsets);
    }

    @Override
    public final void onLayout (boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0)
            return;
        // space reserved at the bottom of the area available to the child
        int reservedSpace = 0;
        View child = getChildAt(0);
        if (child.getVisibility() == GONE)
            return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        Insets systemWindowInsets = windowInsets == null ? Insets.NONE : windowInsets.getInsets(7);
        if (!isInEditMode()) {
            // Without a target, the child's space runs from the top inset down to the bottom
            // inset.
            if (target == null) {
                t += systemWindowInsets.top;
                reservedSpace = systemWindowInsets.bottom;
            } else {
                // Below (2) wins when the child fits below or there is at least as much room below
                // as above, otherwise the child goes above (1). For example, with t = 0, b = 1000,
                // a target spanning 700 to 760 and a total height of 300, below has 240 and above
                // 700, so 1 is chosen.
                if (alignment == 0) {
                    int totalHeight = child.getMeasuredHeight() + getPaddingTop()
                            + lp.topMargin + systemWindowInsets.top;
                    int availableHeightAbove = target.top - t;
                    int availableHeightBelow = b - target.bottom;
                    setAlignment(totalHeight < availableHeightBelow
                            || availableHeightAbove <= availableHeightBelow
                            ? 2
                            : 1);
                }
                // Above the target, the pointer's height is taken off b, which becomes target.top.
                // Below it, the child starts a pointer height under the target, and the bottom
                // inset is reserved instead.
                if (pointer != null)
                    reservedSpace = (int) ((TrianglePointer) pointer).height;
                if (alignment == 1) {
                    t += systemWindowInsets.top;
                    b = target.top;
                } else {
                    t = target.bottom + reservedSpace;
                    reservedSpace = systemWindowInsets.bottom;
                }
            }
            // In edit mode this adjustment is skipped and the child gets the full bounds.
            b -= reservedSpace;
        }

        final int w = child.getMeasuredWidth();
        final int h = child.getMeasuredHeight();
        int cx, cy;

        int cl = l + getPaddingLeft() + lp.leftMargin;
        int cr = r - getPaddingRight() - lp.rightMargin;
        // Alignments 2 and 4 anchor the child's top at t plus top padding and margin. Others
        // anchor its bottom at b minus bottom padding and margin. For example, with b = 640, h =
        // 200 and a bottom margin of 16, cy is -16 + 640 - 200 = 424 and cb is 624.
        if (alignment != 4 && alignment != 2)
            cy = -getPaddingBottom() - lp.bottomMargin;
        else
            cy = getPaddingTop() + lp.topMargin;
        verticalOffset = cy;
        cy = Math.max(t, alignment != 4 && alignment != 2
                ? cy + b - h
                : cy + t);
        // The bottom is clamped to b, so a child taller than the space is cut.
        int cb = Math.min(b, cy + h);
        int hg = horizontalGravity;
        // The horizontal third is measured as a width, not from l. For example, with r - l = 1080,
        // a target middle at 200 picks left (2), at 800 picks right (3), and at 500 keeps the
        // centre.
        if (hg == 0 && target != null) {
            int third = (r - l)/3;
            int targetMid = (target.left + target.right)/2;
            if (targetMid > l) {
                if (targetMid < third)
                    hg = 2;
                else if (targetMid >= third*2 && targetMid < r)
                    hg = 3;
            }
        }
        switch (hg) {
            case 2:
                cx = Math.max(l, cl);
                cr = Math.min(r, cx + w);
                break;
            case 3:
                cr = Math.min(r, cr);
                cx = Math.max(l, cr - w);
                break;
            default:
                if (target != null) {
                    // The child is centred on the target's middle, but never left of the padded
                    // edge, and its right side is clamped to the padded right edge.
                    cx = Math.max(cl, (target.left + target.right - w)/2);
                    cr = Math.min(cr, cx + w);
                } else {
                    cx = Math.max(cl, (l + r - w)/2);
                    cr = Math.min(cr, cx + w);
                }
        }

        child.layout(cx, cy, cr, cb);
    }

    @Override
    public final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        int ownWidth = getPaddingLeft() + getPaddingRight(),
                ownHeight = getPaddingTop() + getPaddingBottom();
        int childState = 0;

        // The pointer's height is added only when both a target and a pointer exist, matching the
        // space reserved in onLayout.
        if (target != null && pointer != null)
            ownHeight += (int) ((TrianglePointer) pointer).height;

        /* measure children */

        if (getChildCount() != 0) {
            final View child = getChildAt(0);
            if (child.getVisibility() != GONE) {

                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                ownWidth += Math.max(ownWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                ownHeight += Math.max(ownHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // The child's too-small flags are combined and passed up, with the height state
                // shifted into its own bits.
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        ownWidth = Math.max(ownWidth, getSuggestedMinimumWidth());
        ownHeight = Math.max(ownHeight, getSuggestedMinimumHeight());

        setMeasuredDimension(
                resolveSizeAndState(ownWidth, widthMeasureSpec, childState),
                resolveSizeAndState(ownHeight, heightMeasureSpec,
                        childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Touches the base view consumes, for example while it is clickable, never reach the modes
        // below.
        if (super.onTouchEvent(ev))
            return true;
        switch (blockUiMode) {
            case 2:
                return false;
            case 1:
                // Target bounds are compared with raw screen coordinates. Inside the target, only
                // down and up are forwarded and other actions are swallowed. Outside it, the touch
                // is turned into a cancel before forwarding, so the app drops any gesture in
                // progress. Mode 1 without a target falls through to the default path.
                if (target != null) {
                    if (residualListener == null)
                        return false;
                    if (target.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP)
                            return ((ResidualEventsHandler) residualListener).handleTouchEvent(ev);
                        return true;
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    return ((ResidualEventsHandler) residualListener).handleTouchEvent(ev);
                }

        }
        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            Rect childRect = new Rect();
            child.getGlobalVisibleRect(childRect);
            if (childRect.contains((int) ev.getX(), (int) ev.getY())) {
                // no effect
            }
        }
        // Forwarding returns whether the app window handled the event. Without a listener the
        // touch is not consumed.
        if (residualListener != null)
            return ((ResidualEventsHandler) residualListener).handleTouchEvent(ev);
        return false;
    }

    /* -------------------------------- Custom methods -------------------------------- */

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBlockUiMode(int blockUiMode) {
        this.blockUiMode = blockUiMode;
    }

    public void setDimmer(TooltipDimmer dimmer) {
        this.dimmer = dimmer;
    }

    public void setHorizontalGravity(int horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    public void setOnResidualEventsListener(ResidualEventsListener listener) {
        residualListener = listener;
    }

    public void setPointer(TooltipPointer pointer) {
        this.pointer = pointer;
    }

    public void setTarget(Rect target) {
        this.target = target;
    }

    public void setTooltipKey(String key) {
        tooltipKey = key;
    }

    // This interface is specifically intended for the residual (i.e. would-be-passed-on)
    // events filtered by the background view
    public interface ResidualEventsListener {
    }

}
