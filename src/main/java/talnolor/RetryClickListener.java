/*
 * When the dialog button is clicked, navigates back from the fragment owned by the callback. The
 * fragment is read at click time, and the dialog and the button index are not used.
 */
package talnolor;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final LeaveWarningCallback holder;

    public RetryClickListener(LeaveWarningCallback leaveWarningCallback) {
        this.holder = leaveWarningCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmergencyContactEditFragment fragment = holder.owner;
        FragmentNavigation.of(fragment).navigateBack();
    }
}
