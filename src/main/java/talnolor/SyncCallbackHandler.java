/*
 * On a result, deactivates the registration's location callback remover and unregisters its
 * listener key from the client, if a key is set.
 */
package talnolor;

public final class SyncCallbackHandler implements ListenerHolder.Notifier {

    public final CallbackRegistration registration;

    public SyncCallbackHandler(CallbackRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onResult(LocationCallbackAdapter2 locationCallbackAdapter2) {
        LocationCallbackRemover locationCallbackRemover = (LocationCallbackRemover) this.registration.remover;
        ListenerHolder.ListenerKey key;
        synchronized (locationCallbackRemover) {
            locationCallbackRemover.active = false;
            key = locationCallbackRemover.holder.key;
        }
        // The key is read under the remover's lock, but unregistering happens after the lock is
        // released.
        if (key != null) {
            locationCallbackRemover.client.unregister(key, 2441);
        }
    }
}
