/*
 * Dialog click handler for the check-out reminder time. The clicked index picks a minute count
 * from a resource array. That count is pushed to the view model's live value and copied into its
 * push reminder options.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.android.R;

public final class ReminderTimeClickListener implements DialogInterface.OnClickListener {
    public final ReminderSettingsFragment host;

    public ReminderTimeClickListener(ReminderSettingsFragment reminderSettingsFragment) {
        this.host = reminderSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderSettingsFragment host = this.host;
        ReminderSettingsViewModel viewModel = host.viewModel;
        // The index must lie within the array. A value of 0 or less disables the check-out
        // reminder below: 0 turns it off and 15 turns it on.
        int minutes = host.getResources().getIntArray(R.array.haf_push_reminder_time_check_out_minutes)[i];
        viewModel.checkOutReminderTime.setValue(minutes);
        PushReminderOptions options = viewModel.getOptions();
        if (options != null) {
            options.checkOutReminderEnabled = minutes > 0;
        }
        // The options are fetched again here, and each null check skips only its own write.
        PushReminderOptions options2 = viewModel.getOptions();
        if (options2 != null) {
            options2.checkOutReminderTime = minutes;
        }
    }
}
