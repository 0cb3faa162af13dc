package talnolor

import android.view.View

/**
 * The add button of the overview opens the edit screen for a new contact.
 */
class AddContactClickListener(private val fragment: EmergencyContactOverviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showContactDialog(null)
    }
}
