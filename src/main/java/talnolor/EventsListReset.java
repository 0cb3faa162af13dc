/*
 * Sets the events overview's loading flag to false, refreshes its menu visibility, then reports a
 * screen view named "events-main-list" through Webbug for the screen's activity.
 */
package talnolor;

import de.talnolor.tracking.Webbug;

public final class EventsListReset implements Runnable {
    public final EventOverviewScreen screen;

    public EventsListReset(EventOverviewScreen screen) {
        this.screen = screen;
    }

    public void run() {
        this.screen.getViewModel().getLoadingFlow().setValue(Boolean.FALSE);
        this.screen.updateMenuVisibility();
        Webbug.trackScreen(this.screen.requireActivity(), "events-main-list");
    }
}
