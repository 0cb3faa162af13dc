/*
 * Wraps an AlertDialog whose content is a ZoneCompoundView and acts as that view's host, so the
 * zone view can switch the OK button through enableOkButton and disableOkButton. OK runs the
 * caller's listener, and Cancel has no listener, so it only closes the dialog.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.view.edittext.zone.ZoneCompoundView;
import de.tickeos.mobile.android.R;

/**
 * A dialog asking for zone numbers: the zone inputs and an OK button that is enabled once
 * enough zones are filled.
 */
public class InputDialog implements ZoneCompoundView.Host {

    private final AlertDialog dialog;
    private final ZoneCompoundView zoneLayout;

    public InputDialog(Context context, String title, DialogInterface.OnClickListener onOk) {
        zoneLayout = new ZoneCompoundView(context);
        zoneLayout.setHost(this);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(zoneLayout)
                .setPositiveButton(R.string.dialog_set, onOk)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public View getZoneLayout() {
        return zoneLayout;
    }

    public void enableOkButton() {
        setOkEnabled(true);
    }

    public void disableOkButton() {
        setOkEnabled(false);
    }

    private void setOkEnabled(boolean enabled) {
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // AlertDialog.getButton gives null until the dialog has been created by showing it. Before
        // that, a call here is ignored and the button keeps its default enabled state.
        if (ok != null) {
            ok.setEnabled(enabled);
        }
    }
}
