package talnolor

import android.view.View

/**
 * Saves the edited contact and closes the edit screen.
 */
class SaveClickListener(private val fragment: EmergencyContactEditFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.saveContact()
        fragment.backCallback.isEnabled = false
        FragmentNavigator.from(fragment).pop()
    }
}
