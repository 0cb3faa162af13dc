package talnolor;

/**
 * Ends a resumed live navigation whose connection has no upcoming section: the navigation stops
 * and its stored connection is cleared (its listeners are told STOPPED).
 */
public final class NoUpcomingSectionRunnable implements Runnable {
    public final NavigationSession session;

    public NoUpcomingSectionRunnable(NavigationSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.stopNavigation(true);
    }
}
