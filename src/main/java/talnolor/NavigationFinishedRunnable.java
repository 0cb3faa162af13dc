package talnolor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports FINISHED to the listeners of a live navigation that has no section left to guide
 * (NavigationSession.restartFromCurrent), on the main thread.
 */
public final class NavigationFinishedRunnable implements Runnable {
    public final NavigationSession session;

    public NavigationFinishedRunnable(NavigationSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>) this.session.listeners) {
            listener.onNavigationEvent(ConnectionStatus.FINISHED);
        }
    }
}
