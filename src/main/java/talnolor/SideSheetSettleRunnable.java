/*
 * Steps a side sheet's settling on each run. It clears the callback's b flag, then calls a with
 * the target state again while advanceSettling returns true. Otherwise it passes that state to y
 * if s still equals STATE_SETTLING.
 */
package talnolor;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {

    public final SideSheetBehavior.d callback;

    public SideSheetSettleRunnable(SideSheetBehavior.d callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.b = false;
        SideSheetBehavior outer = callback.this$0;
        if (outer.t != null && outer.t.advanceSettling()) {
            callback.a(callback.a);
        } else {
            if (outer.s == SideSheetBehavior.STATE_SETTLING) {
                int stateToBe = callback.a;
                outer.y(stateToBe);
            }
        }
    }
}
