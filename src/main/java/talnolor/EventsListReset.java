package talnolor;

import de.talnolor.tracking.Webbug;

public final class EventsListReset implements Runnable {
    public final EventOverviewScreen screen;

    public EventsListReset(EventOverviewScreen screen) {
        this.screen = screen;
    }

    public void run() {
        EventOverviewScreen b = this.screen;
        b.getViewModel().getLoadingFlow().setValue(Boolean.FALSE);
        b.updateMenuVisibility();
        Webbug.trackScreen(b.requireActivity(), "events-main-list");
    }
}
