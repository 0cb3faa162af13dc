/*
 * Dismisses the wait dialog that the current-position resolver keeps, and clears the resolver's
 * reference to it.
 */
package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Dismisses the resolver's wait dialog, if one is showing.
 */
public final class HideWaitDialogRunnable implements Runnable {
    public final int kind;
    public final CurrentPositionResolver resolver;

    public HideWaitDialogRunnable(int kind, CurrentPositionResolver currentPositionResolver) {
        this.kind = kind;
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        LoadingDialog dialog = this.resolver.backgroundJob;
        // The field is cleared before the dismiss, so a second run finds null and does nothing.
        this.resolver.backgroundJob = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
