/*
 * Shows an alert over the resolver's activity saying the current position is unknown, with an OK
 * button that only closes it.
 */
package talnolor;

import de.talnolor.common.R;
import de.talnolor.utils.CurrentPositionResolver;

/**
 * Tells the user that no position came in time, when the resolver shows error dialogs.
 */
public final class TimeoutErrorRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public TimeoutErrorRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        // Both flags are read when this runs, not when it is scheduled, so cancelling the resolver
        // in between still suppresses the dialog.
        if (!currentPositionResolver.cancelled && currentPositionResolver.showErrorDialog) {
            new androidx.appcompat.app.AlertDialog.Builder(currentPositionResolver.activity)
                    .setMessage(R.string.haf_error_current_position_unknown)
                    .setPositiveButton(R.string.haf_ok, null)
                    .show();
        }
    }
}
