/*
 * Tracks menu item providers, some of which are tied to a lifecycle observer registration, and
 * runs a change callback after a removal.
 */
package talnolor;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final Runnable onChanged;
    public final CopyOnWriteArrayList<MenuItemProvider> listeners = new CopyOnWriteArrayList<>();
    public final HashMap<MenuItemProvider, ListenerRegistration> registrations = new HashMap<>();

    public static final class ListenerRegistration {
        public final LifecycleHandle lifecycle;
        public ServiceLifecycleObserver subscriber;

        /**
         * Constructing a registration attaches the observer to the lifecycle at once.
         */
        public ListenerRegistration(LifecycleHandle lifecycle, ServiceLifecycleObserver subscriber) {
            this.lifecycle = lifecycle;
            this.subscriber = subscriber;
            lifecycle.addObserver(subscriber);
        }
    }

    public ListenerRegistry(Runnable runnable) {
        this.onChanged = runnable;
    }

    public final void remove(MenuItemProvider listener) {
        this.listeners.remove(listener);
        // This also runs for a provider that was never added. Without a registration, only the
        // list removal and the callback take place.
        ListenerRegistration registration = this.registrations.remove(listener);
        if (registration != null) {
            registration.lifecycle.removeObserver(registration.subscriber);
            // Clearing the reference drops the observer once it has been detached from the
            // lifecycle.
            registration.subscriber = null;
        }
        this.onChanged.run();
    }
}
