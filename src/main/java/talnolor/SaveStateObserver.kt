package talnolor

import androidx.lifecycle.Observer

/**
 * While the form holds a savable contact, leaving the screen asks first.
 */
class SaveStateObserver(private val fragment: EmergencyContactEditFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.backCallback.isEnabled = value
    }
}
