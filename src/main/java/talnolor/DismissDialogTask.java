package talnolor;

import de.talnolor.android.NavigationHelper;

/**
 * Dismisses the helper's progress dialog, if one is shown, and clears the reference to it.
 */
public final class DismissDialogTask implements Runnable {
    public final NavigationHelper activity;

    public DismissDialogTask(NavigationHelper navigationHelper) {
        this.activity = navigationHelper;
    }

    @Override
    public final void run() {
        NavigationHelper navigationHelper = this.activity;
        AppProgressDialog dialog = navigationHelper.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The field is cleared even when no dialog was present, so later checks find none.
        navigationHelper.progressDialog = null;
    }
}
