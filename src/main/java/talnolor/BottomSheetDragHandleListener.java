/*
 * Handles a tap on a bottom sheet drag handle by choosing an int from the behavior's current W and
 * its flag f, then passing that int to L.
 */
package talnolor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class BottomSheetDragHandleListener implements ViewAction {

    public final BottomSheetDragHandleView dragHandle;

    public BottomSheetDragHandleListener(BottomSheetDragHandleView bottomSheetDragHandleView) {
        this.dragHandle = bottomSheetDragHandleView;
    }

    @Override
    public final boolean onTap(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = this.dragHandle;
        // When q is false the tap is not consumed and nothing changes.
        if (!bottomSheetDragHandleView.q) {
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.i;
        boolean z = bottomSheetBehavior.f;
        int i = bottomSheetBehavior.W;
        int i3 = 4;
        int i4 = 3;
        // If W is 4, the value is 3 when f is set and 6 otherwise. If W is 3, the value is 4 when
        // f is set and 6 otherwise. For any other W, the value is 3 when r is set and 4 when it is
        // not.
        if (i == 4) {
            if (!z) {
                i4 = 6;
            }
        } else if (i == 3) {
            if (!z) {
                i3 = 6;
            }
            i4 = i3;
        } else if (!bottomSheetDragHandleView.r) {
            i4 = 4;
        }
        bottomSheetBehavior.L(i4);
        // The tap is reported as handled whenever q was set.
        return true;
    }
}
