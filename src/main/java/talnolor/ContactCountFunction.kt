package talnolor

import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * The number of stored contacts.
 */
class ContactCountFunction : (List<EmergencyContact>) -> Int {
    override fun invoke(contacts: List<EmergencyContact>): Int = contacts.size
}
