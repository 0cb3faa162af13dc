package talnolor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reports STOPPED to the listeners of a live navigation when run (on the main thread, after
 * NavigationManager.stopNavigation).
 */
public final class StopNotifier implements Runnable {
    public final NavigationManager navigator;

    public StopNotifier(NavigationManager navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void run() {
        for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>) this.navigator.listeners) {
            listener.onNavigationEvent(ConnectionStatus.STOPPED);
        }
    }
}
