package talnolor

import android.content.DialogInterface

/**
 * The confirmed deletion of a reminder from the push centre's list.
 */
class ReminderConfirmListener(
    private val fragment: SubscriptionsFragment,
    private val reminder: ReminderConfig,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.subscriptionViewModel.deleteReminder(reminder)
    }
}
