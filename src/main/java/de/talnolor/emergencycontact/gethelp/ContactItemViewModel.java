/*
 * Item view model for one emergency contact in the get-help list. It exposes the record's name and
 * photo for display and forwards send-message and call taps, each with the contact's phone number,
 * to an optional click listener.
 */
package de.talnolor.emergencycontact.gethelp;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.ContactRecord;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class ContactItemViewModel {

    private ContactRecord contact;
    private ContactClickListener onItemClickListener;

    /**
     * Starts false, and only setSmsButtonEnabled changes it, so the owner of this model decides
     * whether the SMS action is offered.
     */
    private boolean smsButtonEnabled;

    public ContactItemViewModel(@NonNull ContactRecord contact) {
        this.contact = contact;
    }

    @NonNull
    public String getName() {
        return contact.getName();
    }

    public Drawable getContactIcon() {
        return contact.getPhoto();
    }

    public void setOnItemClickListener(@Nullable ContactClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void onSendMessage() {
        // If no listener is set, or it was set back to null, the tap is silently ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onSendMessage(contact.getPhoneNumber());
        }
    }

    public void onCallNow() {
        if (onItemClickListener != null) {
            onItemClickListener.onCall(contact.getPhoneNumber());
        }
    }

    public boolean isSmsButtonEnabled() {
        return smsButtonEnabled;
    }

    public void setSmsButtonEnabled(boolean smsButtonEnabled) {
        this.smsButtonEnabled = smsButtonEnabled;
    }
}
