package talnolor;

import de.talnolor.tracking.Webbug;

/**
 * Saves and applies the tracking choice, then refreshes the row.
 */
public final class TrackingToggleListener implements ToggleListener {
    public final SettingsRow row;
    public final SettingsFragment.TrackingItem item;

    public TrackingToggleListener(SettingsFragment.TrackingItem trackingItem, SettingsRow settingsRow) {
        this.item = trackingItem;
        this.row = settingsRow;
    }

    @Override
    public final void onTrackingChanged(boolean z) {
        SettingsFragment.TrackingItem trackingItem = this.item;
        // Does nothing when the choice already matches, which avoids redundant writes and tracking
        // calls.
        if (z == trackingItem.fragment.trackingManager.isTrackingEnabled()) {
            return;
        }
        TrackingManager trackingManager = trackingItem.fragment.trackingManager;
        // The preference is stored as "1" or "0".
        String str = z ? "1" : "0";
        TrackingPrefs trackingPrefs = trackingManager.prefs;
        trackingPrefs.putString("tracking", str);
        if (z) {
            // Uses the application context so the activity is not held.
            Webbug.tryEnableTracking(trackingItem.fragment.requireContext().getApplicationContext());
        } else {
            Webbug.disableTracking();
        }
        this.row.refresh();
    }
}
