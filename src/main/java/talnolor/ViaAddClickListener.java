package talnolor;

import android.view.View;

import de.talnolor.ui.planner.screen.ViaEditScreen;

/** The via editor's add button: an empty via row after the last one. */
public final class ViaAddClickListener implements View.OnClickListener {
    public final ViaEditScreen screen;

    public ViaAddClickListener(ViaEditScreen viaEditScreen) {
        screen = viaEditScreen;
    }

    @Override
    public final void onClick(View view) {
        screen.getViewModel().addVia();
    }
}
