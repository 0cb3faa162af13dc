/*
 * When run, shows a dialog with the given message. OK hands the fragment and the ReminderConfig to
 * a ReminderConfirmListener.
 */
package talnolor;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

public final class ConfirmDialogRunnable implements Runnable {
    public final /* synthetic */ SubscriptionsFragment fragment;
    public final /* synthetic */ String message;
    public final /* synthetic */ ReminderConfig reminderConfig;

    public ConfirmDialogRunnable(SubscriptionsFragment subscriptionsFragment, String str, ReminderConfig reminderConfig) {
        this.fragment = subscriptionsFragment;
        this.message = str;
        this.reminderConfig = reminderConfig;
    }

    @Override
    public final void run() {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionsFragment.requireContext());
        builder.setMessage(this.message);
        builder.setPositiveButton(R.string.haf_ok, new ReminderConfirmListener(subscriptionsFragment, this.reminderConfig));
        // A null listener lets cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }
}
