package talnolor;

import android.view.View;

import de.talnolor.ui.planner.screen.ViaEditScreen$EntryHintFunction;

public final class ViaClickListener implements View.OnClickListener {
    public final ViaEditScreen$EntryHintFunction callback;
    public final ViaEntry state;
    public final ConnectionRequestFragment actions;

    /** The trip planner header's via button: opens the via editor. */
    public ViaClickListener(ConnectionRequestFragment actions) {
        this.callback = null;
        this.state = null;
        this.actions = actions;
    }

    public ViaClickListener(ViaEditScreen$EntryHintFunction entryHintFunction, ViaEntry viaEntry) {
        this.actions = null;
        this.callback = entryHintFunction;
        this.state = viaEntry;
    }

    @Override
    public final void onClick(View it) {
        if (this.actions != null) {
            this.actions.onViaPressed();
            return;
        }
        // A missing hint is passed as an empty string so the callback never gets null.
        String string = this.state.hint;
        if (string == null) {
            string = "";
        }
        this.callback.invoke(string);
    }
}
