package talnolor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViaClickListener implements View.OnClickListener {
    public final Function1<String, Unit> callback;
    public final ViaEntry state;
    public final ConnectionRequestFragment actions;

    /** The trip planner header's via button: opens the via editor. */
    public ViaClickListener(ConnectionRequestFragment actions) {
        this.callback = null;
        this.state = null;
        this.actions = actions;
    }

    public ViaClickListener(Function1<String, Unit> entryHintFunction, ViaEntry viaEntry) {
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
        // A missing tag is passed as an empty string so the callback never gets null.
        String string = this.state.getTag();
        if (string == null) {
            string = "";
        }
        this.callback.invoke(string);
    }
}
