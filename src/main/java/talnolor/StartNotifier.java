package talnolor;

/**
 * Reports STARTED to one listener of a live navigation when run (on the main thread, after
 * NavigationManager.startNavigation).
 */
public final class StartNotifier implements Runnable {
    public final ConnectionListener listener;

    public StartNotifier(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onNavigationEvent(ConnectionStatus.STARTED);
    }
}
