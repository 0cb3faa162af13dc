package talnolor

import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * Opens the edit screen of the contact tapped in the overview list.
 */
class ContactClickListener(private val fragment: EmergencyContactOverviewFragment) {
    fun onContactSelected(contact: EmergencyContact) {
        fragment.showContactDialog(contact)
    }
}
