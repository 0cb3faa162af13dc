package talnolor

import androidx.lifecycle.Observer
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * Puts the stored contacts into the overview list whenever they change.
 */
class ContactsChangedHandler(private val fragment: EmergencyContactOverviewFragment) : Observer<List<EmergencyContact>> {
    override fun onChanged(value: List<EmergencyContact>) {
        val adapter = fragment.adapter
        adapter.contacts.clear()
        adapter.contacts.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
