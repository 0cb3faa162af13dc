package talnolor;

import android.view.View;

import de.talnolor.ui.planner.screen.ViaEditScreen$EntryHintFunction;

public final class ViaClickListener implements View.OnClickListener {
    public final ViaEditScreen$EntryHintFunction callback;
    public final ViaEntry state;

    public ViaClickListener(ViaEditScreen$EntryHintFunction entryHintFunction, ViaEntry viaEntry) {
        this.callback = entryHintFunction;
        this.state = viaEntry;
    }

    @Override
    public final void onClick(View it) {
        // A missing hint is passed as an empty string so the callback never gets null.
        String string = this.state.hint;
        if (string == null) {
            string = "";
        }
        this.callback.invoke(string);
    }
}
