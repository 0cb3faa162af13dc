/*
 * An observer that hands each new emergency contact list to the HelpActivity's adapter, so the
 * list always shows the latest stored set.
 */
package talnolor;

import androidx.lifecycle.Observer;

import java.util.List;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * Shows the stored emergency contacts in the get-help screen's list.
 */
public final class ContactsObserver implements Observer<List<EmergencyContact>> {
    public final HelpActivity activity;

    public ContactsObserver(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<EmergencyContact> contacts) {
        // The whole list is passed at once. The adapter then redraws its rows, so no per-item
        // changes are tracked.
        activity.adapter.setContacts(contacts);
    }
}
