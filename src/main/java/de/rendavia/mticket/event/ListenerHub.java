package de.rendavia.mticket.event;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens told about changes of the library's state (login, backend).
 */
public final class ListenerHub {

    private static ListenerHub instance;
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    private ListenerHub() {
    }

    public static synchronized ListenerHub getInstance(Context context) {
        if (instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    public void addListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    /**
     * A screen told when the library's state changed.
     */
    public interface StateListener {
    }
}
