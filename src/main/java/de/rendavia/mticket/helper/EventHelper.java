/*
 * Keeps one static list of backend-change listeners for the whole process and calls each one, in
 * registration order, when notifyBackendChanged runs. The copy-on-write list lets a listener
 * unregister during a notification, because the loop walks a snapshot.
 */
package de.rendavia.mticket.helper;

import de.rendavia.mticket.BackendChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the current backend changed.
 */
public final class EventHelper {

    private static final List<EventListener> LISTENERS = new CopyOnWriteArrayList<>();

    private EventHelper() {
    }

    public static void register(EventListener listener) {
        addListener(listener);
    }

    public static void addListener(EventListener listener) {
        // A listener already in the list (by equals) is not added again, so a listener registered
        // twice is told only once.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(EventListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyBackendChanged(String previousId, String newId) {
        for (EventListener listener : LISTENERS) {
            listener.onBackendChanged(previousId, newId);
        }
    }

    /**
     * Told when the current backend changed.
     */
    public interface EventListener extends BackendChangeListener {
    }
}
