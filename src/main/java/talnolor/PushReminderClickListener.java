/*
 * On each click, asks the presenter for an options dialog built from the board-minutes array and
 * board title, with a new ReminderTimeClickListener2 bound to the same presenter.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class PushReminderClickListener implements View.OnClickListener {
    public final ReminderSettingsFragment presenter;

    public PushReminderClickListener(final ReminderSettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(final View v) {
        ReminderSettingsFragment presenter = this.presenter;

        final int res = R.array.haf_push_reminder_time_board_minutes;

        int title = R.string.haf_push_reminder_board;

        ReminderTimeClickListener2 listener = new ReminderTimeClickListener2(presenter);

        presenter.showOptionsDialog(res, title, listener);
    }
}
