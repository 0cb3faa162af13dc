package talnolor;

/**
 * Drives the navigation service's session on its own thread: while the session is started and
 * not stopped, it calls the session's update callback, at once and then every three minutes (the
 * interval of the session's update alarm).
 */
public final class NavigationRunner implements Runnable {
    public static final long INTERVAL_MILLIS = 180000L;

    public final NavigationManager session;

    public NavigationRunner(NavigationManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        while (session.started && !session.stopped) {
            NavigationManager.UpdateCallback callback = session.updateCallback;
            if (callback != null) {
                callback.onUpdate();
            }
            try {
                Thread.sleep(INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
