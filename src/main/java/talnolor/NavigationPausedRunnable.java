/*
 * Each run reports the NAVIGATION_PAUSED status to the connection listener passed in at
 * construction.
 */
package talnolor;

public final class NavigationPausedRunnable implements Runnable {
    public final ConnectionListener listener;

    public NavigationPausedRunnable(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public final void run() {
        this.listener.onNavigationEvent(ConnectionStatus.NAVIGATION_PAUSED);
    }
}
