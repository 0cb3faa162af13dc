/*
 * Applies window insets to a bottom sheet view. Padding is recomputed from the stored initial
 * padding plus the system insets, margins are set to the insets where the behavior's flags allow,
 * and inset values are written into the BottomSheetBehavior. The received insets are returned
 * without being consumed.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements WindowInsetsListener {
    public final BottomSheetTarget target;
    public final InsetUtils.Padding initialPadding;

    public BottomSheetInsetsListener(final BottomSheetTarget target, final InsetUtils.Padding initialPadding) {
        this.target = target;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        // Starting from the initial padding, not the view's current padding, keeps repeated
        // dispatches from stacking. With a bottom of 16 and an inset of 48 the result is 64 on
        // every pass, never 112.
        final InsetUtils.Padding padding = this.initialPadding;
        final int start = padding.start;
        final BottomSheetTarget target = this.target;
        final WindowInsetsCompat.Backend backend = windowInsetsCompat.backend;
        final EdgeInsets insets = backend.getInsets(7);
        final EdgeInsets gestureInsets = backend.getInsets(32);
        final BottomSheetBehavior behavior = target.behavior;
        behavior.H = insets.top;
        // Right-to-left layouts swap which side gets the start and end padding. With start 8, end
        // 24 and a left inset of 0, the left padding is 8 in LTR and 24 in RTL.
        final boolean rtl = InsetUtils.isRtl(view);
        // The view's current padding is kept for any side whose flag below is off.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        final boolean bottomInsetsEnabled = behavior.z;
        if (bottomInsetsEnabled) {
            behavior.G = windowInsetsCompat.getBottomInset();
            paddingBottom = padding.bottom + behavior.G;
        }
        final int end = padding.end;
        if (behavior.A) {
            paddingLeft = (rtl ? end : start) + insets.left;
        }
        if (behavior.B) {
            paddingRight = (rtl ? start : end) + insets.right;
        }
        // The cast requires the view's parent to supply MarginLayoutParams.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.D && layoutParams.leftMargin != insets.left) {
            layoutParams.leftMargin = insets.left;
            marginsChanged = true;
        }
        if (behavior.E && layoutParams.rightMargin != insets.right) {
            layoutParams.rightMargin = insets.right;
            marginsChanged = true;
        }
        if (behavior.F && layoutParams.topMargin != insets.top) {
            layoutParams.topMargin = insets.top;
            marginsChanged = true;
        }
        // setLayoutParams runs only when a margin really changed, so an unchanged inset pass
        // requests no new layout.
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is left as it is; the top inset only goes into behavior.H and, when enabled,
        // the top margin.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        final boolean gestureInsetsEnabled = target.applyGestureInsets;
        if (gestureInsetsEnabled) {
            behavior.x = gestureInsets.bottom;
        }
        // behavior.T() runs only when bottom or gesture insets were written into the behavior.
        if (bottomInsetsEnabled || gestureInsetsEnabled) {
            behavior.T();
        }
        return windowInsetsCompat;
    }
}
