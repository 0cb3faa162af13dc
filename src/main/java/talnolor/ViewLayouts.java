/*
 * View helpers: a shared match-parent layout params object with all margins zero, and a recursive
 * check for running layout transitions.
 */
package talnolor;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewLayouts {
    /**
     * -1 is MATCH_PARENT for both width and height. This single static instance is shared by every
     * caller.
     */
    public static final ViewGroup.MarginLayoutParams zeroMargins = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        zeroMargins.setMargins(0, 0, 0, 0);
    }

    /**
     * Searches depth-first and returns true as soon as this group or any descendant has a
     * LayoutTransition that is changing layout. A view that is not a group returns false.
     */
    public static boolean isAnimatingLayout(View view) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        LayoutTransition currentTransition = group.getLayoutTransition();
        if (currentTransition != null && currentTransition.isChangingLayout()) {
            return true;
        }
        int len = group.getChildCount();
        for (int i = 0; i < len; i++) {
            View cv = group.getChildAt(i);
            if (cv != null && isAnimatingLayout(cv)) {
                return true;
            }
        }
        return false;
    }
}
