package talnolor

import android.content.DialogInterface

/**
 * Leaves the edit screen without saving once the user confirms.
 */
class LeaveConfirmListener(private val fragment: EmergencyContactEditFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.backCallback.isEnabled = false
        FragmentNavigator.from(fragment).pop()
    }
}
