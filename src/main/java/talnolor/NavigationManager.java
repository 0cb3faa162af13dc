/*
 * Base class for navigating along one connection: it tracks the session in boolean flags, keeps
 * registered connection listeners and posts start, stop, progress and event notifications through
 * AppUtils.runOnUiThread. beginNavigation stores and persists the connection and starts a
 * ConnectionUpdateTask thread with an update callback. That callback keeps navigating while
 * isNavigating holds and otherwise stops and clears the stored connection. startNavigation,
 * resumeNavigation and stopNavigation are synchronized and call overridable hooks whose base
 * versions set a flag, so an override that skips super triggers NotCalledSuperException.
 * startNavigation needs ready to be set first.
 */
package talnolor;

import android.content.Context;
import android.util.Log;

import de.talnolor.data.history.ActiveConnectionRepository;
import de.talnolor.navigation.NavigationService;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ConcurrencyUtils;
import de.talnolor.utils.DateTimeUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NavigationManager {

    /**
     * The update callback from beginNavigation, stored only when that call starts a new update
     * thread.
     */
    public UpdateCallback listener;
    public final Context context;
    /**
     * stopNavigation(true) sets this to null, after which update and persistConnection do nothing
     * and isArrived returns false.
     */
    public Connection connection;
    public ConnectionRequest2 settings;
    /**
     * Holds ConnectionListener objects as a raw list, so each loop casts it; addListener keeps
     * entries unique.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * startNavigation throws NotStartedException while this is false; resetState and
     * beginNavigation clear it.
     */
    public boolean ready = false;
    /**
     * Set when beginNavigation starts an update thread, cleared by resetState.
     */
    public boolean listening = false;
    /**
     * Set by a successful start or resume and cleared by stopNavigation; while set,
     * startNavigation and resumeNavigation return at once.
     */
    public boolean active = false;
    /**
     * Set by a successful start and cleared by stopNavigation or setRunning(false).
     */
    public boolean running = false;
    /**
     * resumeNavigation acts only while this is true and clears it on success.
     */
    public boolean pendingResume = false;
    /**
     * Set by stopNavigation and cleared by startNavigation; in between, resumeNavigation does
     * nothing.
     */
    public boolean stopped = false;
    // Set by the navigation service: whether its runner drives this session, and what it calls.
    public boolean started = false;
    public UpdateCallback updateCallback;
    // Set by the base implementations to verify that overriding methods call super
    public boolean startSuperCalled;
    public boolean resumeSuperCalled;
    public boolean stopSuperCalled;

    public NavigationManager(NavigationService navigationService, Connection connection,
            ConnectionRequest2 settings) {
        // Keeps the service's application context, which the NavigationAboOwner helpers built
        // later receive.
        this.context = navigationService.getApplicationContext();
        this.connection = connection;
        this.settings = settings;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void addListener(ConnectionListener listener) {
        // The lock makes the contains check and the add one step, so two threads cannot add the
        // same listener twice.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public abstract int getTextRes();

    public abstract int getTitleRes();

    public boolean isArrived() {
        Connection current = connection;
        if (current == null) {
            return false;
        }
        // The trip has begun once its first section's departure is not after now.
        kotlinx.datetime.Instant dep = NavigationSession.findSectionTime(current, 0, true);
        // A missing departure time gives false; a departure exactly at now gives true.
        return dep != null && dep.compareTo(DateTimeUtils.now()) <= 0;
    }

    public abstract boolean isNavigating();

    /** Whether a navigation runs (the banner's state). */
    public final boolean isActive() {
        return active;
    }

    /** The section being navigated and the offset within it, as the listeners' onProgress gets them. */
    public final int getProgress() {
        // The same value notifyListeners passes as onProgress's first argument.
        return getTitleRes();
    }

    public final int getInstructionInDestinationDistance() {
        // The same value notifyListeners passes as onProgress's second argument.
        return getTextRes();
    }

    /** Whether the navigation waits to be resumed (the navigation card's start button resumes it). */
    public final boolean isPendingResume() {
        return pendingResume;
    }

    public final void setPendingResume(boolean pendingResume) {
        this.pendingResume = pendingResume;
    }

    /** Whether the navigation runs, that is started and not paused or stopped. */
    public final boolean isRunning() {
        return running;
    }

    /** The request the navigated connection was found by (a NavigationConfig is a ConnectionRequest2). */
    public final ConnectionRequest2 getNavigationConfig() {
        return settings;
    }

    /** Stops the navigation (the banner's stop button), clearing the stored connection when asked. */
    public final void stop(boolean clearInfo) {
        stopNavigation(clearInfo);
    }

    /* Subclasses overriding this must call super. */
    public void onResumeNavigation() {
        this.resumeSuperCalled = true;
    }

    /**
     * Subclasses overriding this must call super.
     *
     * @return whether the navigation was started
     */
    public boolean onStartNavigation() {
        this.startSuperCalled = true;
        return true;
    }

    public void onStopNavigation() {
        // stopNavigation checks this flag after the hook; if an override skips super, it throws
        // and leaves the state flags unchanged.
        this.stopSuperCalled = true;
    }

    public final void removeListener(ConnectionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void resetState() {
        this.ready = false;
        this.listening = false;
    }

    public final synchronized void resumeNavigation() {
        // Any other state returns silently; for example after stopNavigation, nothing resumes
        // until startNavigation clears stopped.
        if (!pendingResume || active || stopped) {
            return;
        }
        // Cleared first so the check below sees whether this call reached the base hook.
        resumeSuperCalled = false;
        onResumeNavigation();
        if (resumeSuperCalled) {
            // Only active and pendingResume change here; running keeps its value.
            active = true;
            pendingResume = false;
            AppUtils.runOnUiThread(new NavigationResumeTask(this));
        } else {
            // The stop runs before the throw, so a failed resume ends the session; that stop can
            // itself throw if onStopNavigation skips super.
            stopNavigation(false);
            throw new NotCalledSuperException("super.onResumeNavigation() wurde nicht aufgerufen!");
        }
    }

    public final void persistConnection() {
        if (connection != null) {
            // A new NavigationAboOwner is made per call and saves the connection together with its
            // request.
            new NavigationAboOwner(context).saveConnection(connection, settings);
        }
    }

    public final synchronized void startNavigation() {
        if (!this.ready) {
            throw new NotStartedException();
        }
        // A second start while running or active does nothing, so no listener gets a duplicate
        // start notice.
        if (this.running || this.active) {
            return;
        }
        // Cleared and persisted before the hook runs, so both take effect even when the start then
        // fails or throws.
        stopped = false;
        persistConnection();
        // This local shadows the started field, which this method leaves unchanged.
        boolean started = false;
        if (connection != null) {
            this.startSuperCalled = false;
            // Without a connection the hook is skipped and started stays false.
            started = onStartNavigation();
            // Only a true return is checked for the super call.
            if (started && !this.startSuperCalled) {
                throw new NotCalledSuperException(
                        "super.onStartNavigation() wurde nicht aufgerufen!");
            }
        }
        if (!started) {
            // Example: a hook returning false leaves running and active false, yet the connection
            // is already saved and stopped is cleared.
            return;
        }
        running = true;
        active = true;

        synchronized (this.listeners) {
            for (ConnectionListener listener : (CopyOnWriteArrayList<
                    ConnectionListener>) this.listeners) {
                // One StartNotifier per listener, each posted separately.
                AppUtils.runOnUiThread(new StartNotifier(listener));
            }
        }
    }

    public final synchronized void stopNavigation(boolean clearInfo) {
        this.stopSuperCalled = false;
        this.onStopNavigation();
        if (this.stopSuperCalled) {
            this.active = false;
            this.running = false;
            // stopped blocks resumeNavigation until the next startNavigation.
            this.stopped = true;
            if (clearInfo) {
                NavigationAboOwner owner = new NavigationAboOwner(this.context);
                Connection deleteConnection = null;

                ActiveConnectionRepository con = owner.getConnectionRepository();
                // The stored item is read before deleteAll below, which removes it.
                if (con.getItem() != null) {
                    deleteConnection = (Connection) con.getItem().getData();
                }
                if (deleteConnection != null) {
                    // The task gets the connection taken from storage, not the connection field,
                    // and runs on a background thread.
                    ConcurrencyUtils.runOnBackgroundThread(
                            new NavigationAboTask(owner, deleteConnection));
                }

                con.deleteAll();
                owner.removeActiveConnectionAlerts();
                connection = null;
                settings = null;
            }

            synchronized (this.listeners) {
                // A single StopNotifier receives the whole manager rather than one per listener;
                // it is posted even when clearInfo is false.
                AppUtils.runOnUiThread(new StopNotifier(this));
            }
        } else {
            // The flags stay as they were when an override skips super.
            throw new NotCalledSuperException("super.onStopNavigation wurde nicht aufgerufen!");
        }
    }

    /** Refreshes the connection and goes on navigating it (the navigation service's update). */
    public final void update() {
        if (connection != null) {
            // Restarts with the current connection and request, which starts a fresh update
            // thread.
            beginNavigation(connection, settings);
        }
    }

    /** The navigation is paused (false) when the service may not run in the foreground. */
    public final synchronized void setRunning(boolean running) {
        this.running = running;
        // Only a pause notifies listeners; setting true posts nothing.
        if (!running) {
            notifyEvent(ConnectionStatus.NAVIGATION_PAUSED);
        }
    }

    public void beginNavigation(Connection connection, ConnectionRequest2 settings) {
        // With the base resetState, listening is false afterwards, so the check below passes and
        // each call starts a new update thread.
        this.resetState();
        this.connection = connection;
        this.settings = settings;
        this.persistConnection();
        // The callback reads the connection field when it runs, not the argument, so a stop or a
        // new begin in between changes what it sees.
        UpdateCallback listener = () -> {
            Connection connection1 = this.connection;
            if (connection1 != null && this.isNavigating()) {
                notifyEvent(ConnectionStatus.CONNECTION_UPDATED);
                if (!this.running) {
                    // startNavigation returns at once while active is set, and throws
                    // NotStartedException if ready is still false.
                    this.startNavigation();
                }
            } else {
                Log.i("NavigationManager", "Navigation ended after update");
                // Ending here clears the stored connection and its alerts.
                this.stopNavigation(true);
            }

        };
        if (!this.listening) {
            // ready is cleared again before the thread starts, so startNavigation fails until
            // ready is set anew.
            this.ready = false;
            this.listening = true;
            this.listener = listener;
            new Thread(new ConnectionUpdateTask(this)).start();
        }

    }

    public final void notifyListeners() {
        synchronized (this.listeners) {
            for (ConnectionListener listener : (CopyOnWriteArrayList<
                    ConnectionListener>) this.listeners) {
                // getTitleRes and getTextRes are called when the posted runnable runs, not when it
                // is queued.
                AppUtils.runOnUiThread(() -> listener.onProgress(getTitleRes(), getTextRes()));
            }
        }
    }

    public final void notifyEvent(ConnectionStatus status) {
        synchronized (this.listeners) {
            for (ConnectionListener listener : (CopyOnWriteArrayList<
                    ConnectionListener>) this.listeners) {
                AppUtils.runOnUiThread(() -> listener.onNavigationEvent(status));
            }
        }
    }

    /**
     * Thrown by startNavigation when ready is false.
     */
    public static final class NotStartedException extends RuntimeException {

    }

    /**
     * Thrown when an override of a lifecycle hook does not call its base version.
     */
    public static final class NotCalledSuperException extends RuntimeException {

        public NotCalledSuperException(String msg) {
            super(msg);
        }
    }

    public interface UpdateCallback {

        void onUpdate();
    }
}
