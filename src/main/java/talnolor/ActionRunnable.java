/*
 * Runs one of three UI actions on target, chosen by the action code given at construction. Code 0
 * treats the target as a HorizontalSwipeLayout and closes its swipe. Code 1 treats it as a
 * DialogHost and dismisses its dialog. Any other code treats it as a SettingsFragment and asks the
 * user to confirm restoring defaults. The target must be of the type its code expects, or the cast
 * throws ClassCastException.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.ui.view.HorizontalSwipeLayout;

public final class ActionRunnable implements Runnable {

    public final Object target;
    public final int action;

    public ActionRunnable(int i, Object tmp) {
        this.action = i;
        this.target = tmp;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                HorizontalSwipeLayout horizontalSwipeLayout = (HorizontalSwipeLayout) target;
                int i = HorizontalSwipeLayout.SWIPE_NONE;
                // Captures the rects before the swipe is closed.
                horizontalSwipeLayout.captureRects();
                horizontalSwipeLayout.closeSwipe();
                return;
            case 1:
                DialogHost dialogHost = (DialogHost) target;
                DismissibleDialog dialog = dialogHost.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // Clearing the reference means a later run with code 1 finds no dialog and
                    // does nothing.
                    dialogHost.dialog = null;
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = ((SettingsFragment) target);
                // Throws NullPointerException for a null target, before the button press is
                // tracked.
                settingsFragment.getClass();
                SettingsFragment.trackButtonPressed("restore-defaults");
                RestoreDefaultsConfirmation confirmation = new RestoreDefaultsConfirmation(settingsFragment);
                Context context = settingsFragment.getContext();
                // The confirmation holds the fragment and is handed to the yes/no dialog to act on
                // the answer.
                new YesNoDialog(R.string.haf_settings_reset_question, context).show2(confirmation);
        }
    }
}
