/*
 * Emergency contact storage: writes take any number of contacts at once, and reading gives all of
 * them as LiveData.
 */
package talnolor

import androidx.lifecycle.LiveData
import de.talnolor.emergencycontact.storage.room.EmergencyContact

interface EmergencyContactDao {
    fun insert(vararg contacts: EmergencyContact)

    fun delete(vararg contacts: EmergencyContact)

    fun update(vararg contacts: EmergencyContact)

    fun observeAll(): LiveData<List<EmergencyContact>>
}
