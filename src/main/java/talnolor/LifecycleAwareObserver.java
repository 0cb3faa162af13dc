package talnolor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adds a listener to a registry's list when the event derived from the given state arrives and
 * removes it on a second event derived from the same state, running the registry's invalidate
 * callback after each change; on destroy the registry removes the listener through its own method.
 */
public final class LifecycleAwareObserver implements LifecycleEventObserver {
    public final ListenerRegistry registry;
    public final Lifecycle.State state;
    public final Listener listener;

    public LifecycleAwareObserver(ListenerRegistry listenerRegistry, Lifecycle.State state, Listener listener) {
        this.registry = listenerRegistry;
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ListenerRegistry registry = this.registry;
        Lifecycle.State state = this.state;
        Lifecycle.Event addEvent = Lifecycle.Event.Companion.c(state);
        Runnable invalidateCallback = registry.invalidateCallback;
        // Iterators of a CopyOnWriteArrayList see a snapshot, so adding or removing here does not
        // disturb an iteration in progress.
        CopyOnWriteArrayList<Listener> listeners = registry.listeners;
        Listener listener = this.listener;
        if (event == addEvent) {
            listeners.add(listener);
            invalidateCallback.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeListener(listener);
        } else if (event == Lifecycle.Event.Companion.a(state)) {
            listeners.remove(listener);
            invalidateCallback.run();
        }
    }
}
