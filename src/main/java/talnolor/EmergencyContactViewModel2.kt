/*
 * Exposes the repository's contact list, its count and whether adding another contact is allowed.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import de.talnolor.emergencycontact.storage.room.EmergencyContact

class EmergencyContactViewModel2(application: Application) : BaseViewModel(application) {

    val contacts: LiveData<List<EmergencyContact>> = EmergencyContactRepository.getInstance(application).contacts

    val contactCount = contacts.map(ContactCountFunction())

    /**
     * The add button shows while the limit is off or not yet reached.
     */
    val visibility: LiveData<Boolean> = contactCount.map { count -> !limitEnabled || count < maxContactCount }

    companion object {
        /**
         * Both settings are read once when the class loads. With the limit on and a maximum of 5,
         * a count of 5 hides the add button.
         */
        @JvmField
        val limitEnabled = FeatureFlags.instance.getBoolean("EMERGENCY_CONTACT_LIMIT_ENABLED", false)
        @JvmField
        val maxContactCount = FeatureFlags.instance.config.getInt("EMERGENCY_CONTACT_MAX_COUNT", 5)
    }
}
