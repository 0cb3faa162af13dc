/*
 * Click handler for the via edit screen. It calls the view model's removeVia with -1, then records
 * the via-remove-via-pressed tracking event.
 */
package talnolor;

import android.view.View;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.planner.screen.ViaEditScreen;

public final class ViaRemoveClickListener implements View.OnClickListener {
    public final ViaEditScreen screen;

    public ViaRemoveClickListener(ViaEditScreen viaEditScreen) {
        screen = viaEditScreen;
    }

    @Override
    public final void onClick(View view) {
        screen.getViewModel().removeVia(-1);
        Webbug.trackEvent("via-remove-via-pressed");
    }
}
