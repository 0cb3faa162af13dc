package talnolor;

import android.graphics.drawable.Drawable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * Marks an emergency contact editor as changed when a drawable observed for it is updated. It then
 * asks the editor state to refresh.
 */
public final class EmergencyContactObserver implements Observer2 {
    public final EmergencyContactEditor.ChangeState state;

    public EmergencyContactObserver(EmergencyContactEditor.ChangeState changeState) {
        this.state = changeState;
    }

    @Override
    public final void onChanged(Object obj) {
        Drawable drawable = (Drawable) obj;
        EmergencyContactEditor.ChangeState changeState = this.state;
        // A null drawable means no picture is set.
        changeState.hasDrawable = drawable != null;
        EmergencyContact emergencyContact = changeState.editor.contact;
        boolean z = false;
        // The comparison is by reference. With no stored contact, any value counts as changed,
        // null included.
        if (emergencyContact != null && emergencyContact.getDrawable() == drawable) {
            z = true;
        }
        changeState.drawableChanged = !z;
        // The update runs after both flags are set, so it sees the new values.
        changeState.update();
    }
}
