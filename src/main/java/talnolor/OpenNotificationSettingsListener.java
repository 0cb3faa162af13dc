/*
 * Listens for a dialog button click and opens the system notification settings screen for the
 * package of the given context. It ignores which button was pressed and which dialog it came from.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's notification settings of this app.
 */
public final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener {
    private final Context context;

    public OpenNotificationSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package extra tells the settings screen whose notification settings to show.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
