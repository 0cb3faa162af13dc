/*
 * Command that passes its stored int to the side sheet behavior's x method and then reports that
 * it was handled.
 */
package talnolor;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCloseListener implements ViewCommand {

    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetCloseListener(SideSheetBehavior sidesheetbehavior, int i) {
        this.behavior = sidesheetbehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view) {
        int i = SideSheetBehavior.I;
        behavior.x(state);
        // Always returns true, whatever the behavior does.
        return true;
    }
}
