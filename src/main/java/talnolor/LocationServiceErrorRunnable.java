package talnolor;

import de.talnolor.common.R;
import de.talnolor.positioning.CurrentPositionUtilsKt;
import de.talnolor.utils.CurrentPositionResolver;

/**
 * After the location service failed: offers the location settings when the resolver handles a
 * switched-off location service, else tells the user that no position was found, when the
 * resolver shows error dialogs.
 */
public final class LocationServiceErrorRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public LocationServiceErrorRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (currentPositionResolver.cancelled) {
            return;
        }
        if (currentPositionResolver.handleLocationServiceError && !currentPositionResolver.locationService.isLocationServiceEnabled()) {
            CurrentPositionUtilsKt.showGpsOffDialog(currentPositionResolver.activity);
        } else if (currentPositionResolver.showErrorDialog) {
            new androidx.appcompat.app.AlertDialog.Builder(currentPositionResolver.activity)
                    .setMessage(R.string.haf_error_current_position_unknown)
                    .setPositiveButton(R.string.haf_ok, null)
                    .show();
        }
    }
}
