/*
 * When a dialog button is clicked, opens the system location settings screen. Any exception from
 * startActivity, for example when no activity handles the intent, is swallowed so the click cannot
 * crash the app. The dialog and the button index are ignored.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LocationSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
