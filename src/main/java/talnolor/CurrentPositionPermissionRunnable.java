/*
 * Runnable that shows an error dialog about the current-position permission for one resolver. The
 * dialog is skipped when the resolver was cancelled or has its error dialog turned off.
 */
package talnolor;

import de.talnolor.common.R;
import de.talnolor.utils.CurrentPositionResolver;

public final class CurrentPositionPermissionRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public CurrentPositionPermissionRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        // Both flags are read when run executes rather than when the runnable is built, so a
        // cancel that happens earlier suppresses the dialog.
        if (!currentPositionResolver.cancelled && currentPositionResolver.showErrorDialog) {
            androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(currentPositionResolver.activity);
            aVar.setTitle(R.string.haf_error_current_position_permission_title);
            aVar.setMessage(R.string.haf_error_current_position_permission);
            // Because the listener is null, the OK button only dismisses the dialog.
            aVar.setPositiveButton(R.string.haf_ok, null);
            aVar.show();
        }
    }
}
