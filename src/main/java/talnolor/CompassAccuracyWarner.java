/*
 * Listens for compass accuracy changes. When accuracy is -1, 0 or 1 and the shared controller
 * still has showCompassWarning set, it builds a dialog with the low-accuracy message and a single
 * OK button. It then clears that flag so later low readings show nothing.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.positioning.BearingProvider;

public final class CompassAccuracyWarner implements BearingProvider.CompassAccuracyListener {
    public final LocationFollowController controller;

    public CompassAccuracyWarner(LocationFollowController controller) {
        this.controller = controller;
    }

    @Override // de.talnolor.positioning.BearingProvider.CompassAccuracyListener
    public final void onCompassAccuracyChanged(int i) {
        LocationFollowController locationFollowController = this.controller;
        // warn only once, and only for the three lowest accuracy levels
        if (locationFollowController.showCompassWarning && (i == -1 || i == 0 || i == 1)) {
            androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(locationFollowController.context);
            builder.b(R.string.haf_low_compass_accuracy);
            builder.e(R.string.haf_ok, new ConfirmClickListener());
            builder.i();
            // Cleared only after the dialog is shown, so the next low reading skips the dialog
            // until something sets the flag on the controller again.
            locationFollowController.showCompassWarning = false;
        }
    }
}
