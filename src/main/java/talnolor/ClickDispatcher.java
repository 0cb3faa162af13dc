/*
 * One click listener that switches behaviour on kind. Kind 0 passes the payload contact to the
 * adapter's click listener. Any other kind calls the callback with false and then dismisses the
 * tracking consent dialog.
 */
package talnolor;

import android.view.View;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch, and with it the types that source and payload are cast to, so a
     * mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object source;
    public final Object payload;

    public ClickDispatcher(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EmergencyContactAdapter adapter = (EmergencyContactAdapter)this.source;
                ContactClickListener clickListener = adapter.clickListener;
                // With no listener set, a contact click does nothing.
                if (clickListener != null) {
                    clickListener.onContactSelected((EmergencyContact)this.payload);
                }
            } break;
            default: {
                Function1 callback = (Function1)this.source;
                TrackingConsentDialog dialog = (TrackingConsentDialog)this.payload;
                Boolean user = Boolean.FALSE;
                callback.invoke((Object)user);
                // Dismissal happens after the callback, so the callback runs while the dialog is
                // still shown.
                dialog.dismiss();
            } break;
        }
    }
}
