/*
 * Handles a map press for the fragment, but only while its isResumed flag is false. The press is
 * tracked, and then the fragment either navigates to the map or just marks the map visible,
 * depending on navigateEnabled.
 */
package talnolor;

import de.talnolor.tracking.Webbug;

public final class MapPressRunnable implements Runnable {

    public final AboFragment fragment;

    public MapPressRunnable(AboFragment toTrack) {
        fragment = toTrack;
    }

    @Override
    public final void run() {
        AboFragment fragment = this.fragment;
        // When the flag is true, nothing happens, not even tracking.
        if (!fragment.isResumed) {
            Webbug.trackEvent("map-pressed");
            if (fragment.navigateEnabled) {
                MenuItemHandle menuItem = fragment.menuItem;
                if (menuItem != null) {
                    // The menu item may be absent. When present, it is disabled before navigation
                    // starts.
                    menuItem.setEnabled(false);
                }
                fragment.navigateToMap();
            } else {
                fragment.mapVisible.setValue(true);
            }
        }
    }
}
