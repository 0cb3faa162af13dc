/*
 * Dialog click handler that turns the chosen list position into minutes from a resource array and
 * writes them into the reminder settings view model and its current reminder.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.android.R;

public final class ReminderTimeClickListener2 implements DialogInterface.OnClickListener {
    public final ReminderSettingsFragment owner;

    public ReminderTimeClickListener2(ReminderSettingsFragment reminderSettingsFragment) {
        this.owner = reminderSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderSettingsFragment owner = this.owner;
        ReminderSettingsViewModel viewModel = owner.viewModel;
        // The clicked index selects from haf_push_reminder_time_board_minutes; an index past the
        // end of the array throws.
        int minutes = owner.getResources().getIntArray(R.array.haf_push_reminder_time_board_minutes)[i];
        viewModel.reminderMinutes.setValue(minutes);
        PushReminder reminder = viewModel.getReminder();
        if (reminder != null) {
            // Zero or a negative value disables the reminder and any positive value enables it;
            // for example, 15 enables it with a 15-minute lead time.
            reminder.enabled = minutes > 0;
        }
        // The reminder is fetched and null-checked again, so a null result skips only the lead
        // time update.
        PushReminder updatedReminder = viewModel.getReminder();
        if (updatedReminder != null) {
            updatedReminder.leadTimeMinutes = minutes;
        }
    }
}
