/*
 * Dialog dismiss listener that runs a stored Function0 each time the dialog is dismissed.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.utils.AppUtils;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Function0 action;

    public DismissCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reads AppUtils.applicationId before running the action, but the value is not used.
        ApplicationId ignored = AppUtils.applicationId;
        this.action.invoke();
    }
}
