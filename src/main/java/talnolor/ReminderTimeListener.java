/*
 * Turns the picked dialog entry into minutes through the haf_push_reminder_time_leave_minutes
 * array, publishes them via leaveMinutes and mirrors them into the view model's config.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.android.R;

public final class ReminderTimeListener implements DialogInterface.OnClickListener {
    public final ReminderSettingsFragment fragment;

    public ReminderTimeListener(ReminderSettingsFragment reminderSettingsFragment) {
        this.fragment = reminderSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderSettingsFragment reminderSettingsFragment;
        ReminderViewModel reminderViewModel;
        reminderSettingsFragment = this.fragment;
        reminderViewModel = reminderSettingsFragment.viewModel;
        // i indexes this array directly, so dialog entries must line up with it; an entry holding
        // 0 disables the reminder below.
        int minutes = reminderSettingsFragment.getResources().getIntArray(R.array.haf_push_reminder_time_leave_minutes)[i];
        reminderViewModel.leaveMinutes.setValue(Integer.valueOf(minutes));
        ReminderConfig config = reminderViewModel.getConfig();
        if (config != null) {
            config.enabled = minutes > 0;
        }
        // getConfig is asked again, and each write is skipped when it returns null.
        ReminderConfig config2 = reminderViewModel.getConfig();
        if (config2 != null) {
            config2.leaveMinutes = minutes;
        }
    }
}
