/*
 * Click handler whose kind picks the action: kind 0 opens the date-time picker of a
 * ConnectionOverviewFragment payload, and any other kind shows a fixed toast using a Context
 * payload.
 */
package talnolor;

import android.content.Context;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object payload;

    public ClickAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The payload is cast according to the kind, so a payload of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectionOverviewFragment.showDateTimePicker((ConnectionOverviewFragment) this.payload);
                return Unit.INSTANCE;
            default:
                PropertyPanelKt.showToast((Context) this.payload, "Disabled Button clicked!");
                return Unit.INSTANCE;
        }
    }
}
