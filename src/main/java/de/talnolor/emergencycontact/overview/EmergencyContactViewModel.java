/*
 * Row view model for one contact in the emergency-contact overview. It exposes the record's name,
 * phone number and photo, and reports a tap by passing the whole record to the selection listener.
 */
package de.talnolor.emergencycontact.overview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.storage.room.ContactRecord;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class EmergencyContactViewModel {

    private ContactRecord contact;

    private ContactSelectionListener clickListener;

    public EmergencyContactViewModel(@NonNull ContactRecord contact) {
        this.contact = contact;
    }

    public void setOnClickListener(ContactSelectionListener listener) {
        clickListener = listener;
    }

    public String getContactName() {
        return contact.getName();
    }

    public String getContactPhoneNumber() {
        return contact.getPhoneNumber();
    }

    public Drawable getContactPhoto() {
        return contact.getPhoto();
    }

    public void onItemClick() {
        // A tap before a listener is set, or after it is cleared with null, does nothing.
        if (clickListener != null) {
            clickListener.onContactSelected(contact);
        }
    }
}
