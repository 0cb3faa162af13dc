package talnolor;

/**
 * Reports NAVIGATION_PAUSED to one listener of a live navigation when run (on the main thread,
 * after the navigation card pager paused the navigation on a swipe).
 */
public final class NavigationPausedNotifier implements Runnable {
    public final ConnectionListener listener;

    public NavigationPausedNotifier(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onNavigationEvent(ConnectionStatus.NAVIGATION_PAUSED);
    }
}
