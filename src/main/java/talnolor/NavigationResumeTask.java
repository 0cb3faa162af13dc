/*
 * Runnable that sends ConnectionStatus.NAVIGATION_RESUMED to each ConnectionListener of the
 * navigation manager.
 */
package talnolor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NavigationResumeTask implements Runnable {
    public final NavigationManager navigator;

    public NavigationResumeTask(NavigationManager navigationManager) {
        this.navigator = navigationManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The copy-on-write list is iterated over a snapshot, so listeners added or removed during
        // dispatch cause no ConcurrentModificationException.
        for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>) this.navigator.listeners) {
            listener.onNavigationEvent(ConnectionStatus.NAVIGATION_RESUMED);
        }
    }
}
