/*
 * Implements one click listener class that serves two screens. The int given at construction picks
 * the action: 0 forwards a search request from an online/offline search button, and any other
 * value opens the reminder check-out time options dialog.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineOfflineSearchButton;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    public ClickDispatcher4(int type, Object target) {
        this.switching_field = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every value other than 0 takes the reminder branch, so target must then be a
        // ReminderSettingsFragment or the cast throws.
        switch (this.switching_field) {
            case 0:
                OnlineOfflineSearchButton onlineOfflineSearchButton = (OnlineOfflineSearchButton) this.target;
                // With no search listener set, the click does nothing.
                if (onlineOfflineSearchButton.searchListener != null) {
                    onlineOfflineSearchButton.searchListener.onSearchRequested(onlineOfflineSearchButton.isOfflineSearchChecked());
                }
                break;
            default:
                ReminderSettingsFragment fragment = (ReminderSettingsFragment) this.target;
                fragment.showOptionsDialog(R.array.haf_push_reminder_time_check_out_minutes, R.string.haf_push_reminder_check_out, new ReminderTimeClickListener(fragment));
                break;
        }
    }
}
