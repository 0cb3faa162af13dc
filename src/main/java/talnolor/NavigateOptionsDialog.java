/*
 * Builds the navigation options dialog with push and reminder checkboxes, preset from the
 * ConnectionDetails preference store. Each box is hidden when its flag is false, but it still
 * receives its stored state, and a missing key means checked. The OK button gets a
 * NavigateOptionsConfirmListener holding this object and both flags. The haf_cancel button gets no
 * listener, and the finished dialog is kept in dialog.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import de.talnolor.android.R;

public final class NavigateOptionsDialog {

    public final PreferenceStore2 settings;
    public final androidx.appcompat.app.d dialog;
    public final CheckBox pushCheckBox;
    public final CheckBox reminderCheckBox;
    public final ConnectionDetailsCallback callback;

    public NavigateOptionsDialog(androidx.fragment.app.g activity, Context context, int navigationType, boolean push, boolean drivingEnabled, ConnectionDetailsCallback callback) {
        this.callback = callback;
        this.settings = StorageUtils.getPrefs("ConnectionDetails");
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(context);

        builder.g(navigationType);

        View view = activity.getLayoutInflater().inflate(R.layout.haf_dialog_navigate_options, null);
        pushCheckBox = view.findViewById(R.id.check_push);
        reminderCheckBox = view.findViewById(R.id.check_reminder);

        // A box missing from the inflated layout is skipped entirely.
        if (pushCheckBox != null) {
            if (!push) {
                pushCheckBox.setVisibility(View.GONE);
            }

            // Checked unless a stored value says otherwise
            boolean state = true;
            if (settings.preferences.contains("NavigateOptionPush")) {
                // Values are stored as strings; anything other than "true", ignoring case, reads
                // as false.
                state = Boolean.parseBoolean(settings.getValue("NavigateOptionPush"));
            }
            pushCheckBox.setChecked(state);
        }

        if (reminderCheckBox != null) {
            if (!drivingEnabled) {
                reminderCheckBox.setVisibility(View.GONE);
            }

            boolean state = true;
            if (settings.preferences.contains("NavigateOptionReminder")) {
                state = Boolean.parseBoolean(settings.getValue("NavigateOptionReminder"));
            }
            reminderCheckBox.setChecked(state);
        }

        builder.h(view);

        // The listener receives this object, which gives it access to both checkboxes and the
        // settings.
        builder.e(R.string.haf_ok,
                new NavigateOptionsConfirmListener(this, push, drivingEnabled));

        builder.c(R.string.haf_cancel, null);

        // Built once here and exposed through the final field.
        dialog = builder.a();
    }
}
