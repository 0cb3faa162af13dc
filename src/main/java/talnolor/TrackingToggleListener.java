package talnolor;

import de.talnolor.app.AppPreferences;
import de.talnolor.tracking.Webbug;

/**
 * Applies the user's yes-or-no answer to the tracking setting, then runs the settings row action.
 */
public final class TrackingToggleListener implements YesOrNoListener {
    public final ActionContext row;
    public final SettingsFragment.TrackingItem item;

    public TrackingToggleListener(SettingsFragment.TrackingItem trackingItem, ActionContext settingsRow) {
        this.item = trackingItem;
        this.row = settingsRow;
    }

    @Override
    public final void onResult(boolean z) {
        SettingsFragment.TrackingItem trackingItem = this.item;
        // When the answer matches the current state, nothing is written and the row is not run.
        if (z == trackingItem.getFragment().trackingManager.isTrackingEnabled()) {
            return;
        }
        AppPreferences trackingManager = trackingItem.getFragment().trackingManager;
        String str = z ? "1" : "0";
        PreferenceStore2 trackingPrefs = trackingManager.settingsStore;
        // The preference is stored as "1" or "0" before tracking is switched, so the stored value
        // follows the answer even if that switch fails.
        trackingPrefs.putString("tracking", str);
        if (z) {
            // Enabling uses the application context rather than the fragment's context.
            Webbug.tryEnableTracking(trackingItem.getFragment().requireContext().getApplicationContext());
        } else {
            Webbug.disableTracking();
        }
        // The row runs only after the preference and the tracking switch have been updated.
        this.row.run();
    }
}
