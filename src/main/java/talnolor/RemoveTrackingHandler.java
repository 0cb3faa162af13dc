/*
 * ListenerCall that unregisters the listener stored under key on a ClientConnection. execute
 * removes the registration from the connection's map. If none is there, it reports FALSE to the
 * result source. Otherwise it runs the registration's unregister action with the client and the
 * result source, then clears the slot's listener and key.
 */
package talnolor;

public final class RemoveTrackingHandler extends ListenerCall {
    public final ListenerSlot.Key key;

    public RemoveTrackingHandler(ListenerSlot.Key key, ResultSource subscriber) {
        super(4, subscriber);
        this.key = key;
    }

    @Override
    public final void onComplete(StatusResult request, boolean successful) {
    }

    @Override
    public final boolean isRegistered(ClientConnection request) {
        // A key counts as registered while the connection's map holds a non-null entry for it.
        return request.registrations.get(this.key) != null;
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection request) {
        ListenerRegistration registration = (ListenerRegistration) request.registrations.get(this.key);
        return null;
    }

    @Override
    public final void execute(ClientConnection request) {
        // The entry is removed before unregistering, so a repeated execute for the same key finds
        // nothing and reports FALSE.
        ListenerRegistration registration = (ListenerRegistration) request.registrations.remove(this.key);
        if (registration == null) {
            this.resultSource.setResult(Boolean.FALSE);
            return;
        }
        registration.unregister.method.action.accept(request.client, this.resultSource);
        // Release the listener held by the registration
        ListenerSlot slot = registration.register.slot;
        slot.listener = null;
        slot.key = null;
    }
}
