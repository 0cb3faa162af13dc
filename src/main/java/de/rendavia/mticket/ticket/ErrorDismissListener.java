package de.rendavia.mticket.ticket;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the ticket screen when its error dialog is confirmed.
 */
public class ErrorDismissListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public ErrorDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
