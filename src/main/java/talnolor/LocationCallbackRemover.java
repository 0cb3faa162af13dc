/*
 * Unregisters a location callback and reports the outcome as a Boolean on a TaskCompletion. accept
 * first detaches its own ListenerHolder under this object's lock, then removes the matching
 * transport from the client's listener map under that map's lock, and when active asks the
 * location service to drop it.
 */
package talnolor;

public final class LocationCallbackRemover implements ClientCall, EmptyMarker4 {
    public final LocationProviderClient owner;
    public boolean active;
    public ListenerHolder request;

    public LocationCallbackRemover(LocationProviderClient owner, ListenerHolder request) {
        this.owner = owner;
        this.active = true;
        this.request = request;
    }

    public final synchronized ListenerHolder getRequest() {
        return this.request;
    }

    @Override
    public final void accept(Object o, Object o1) {
        LocationClient client = (LocationClient) o;
        TaskCompletion status = (TaskCompletion) o1;
        ListenerHolder.ListenerKey sessionId;
        boolean active;
        // Reading the key and active flag and clearing the holder in one locked step means a
        // second accept finds a null key. getRequest, which locks the same object, never sees a
        // half-cleared holder.
        synchronized (this) {
            sessionId = this.request.key;
            active = this.active;
            ListenerHolder current = this.request;
            current.listener = null;
            current.key = null;
        }
        // A null key means nothing is registered, so the result is FALSE and the client is left
        // untouched.
        if (sessionId == null) {
            status.setResult(Boolean.FALSE);
            return;
        }
        ListenerMap listeners = client.listeners;
        synchronized (listeners) {
            CallbackTransport transport = (CallbackTransport) client.listeners.remove(sessionId);
            if (transport == null) {
                status.setResult(Boolean.FALSE);
            } else {
                // The stored transport's own holder is cleared too, so no listener stays reachable
                // through it.
                ListenerHolder holder = ((LocationCallbackRemover) transport.callback).getRequest();
                holder.listener = null;
                holder.key = null;
                if (active) {
                    // When the client has the callbackRemoval feature, a removal request tagged
                    // with the transport's identity hash is sent. Otherwise an update request with
                    // type 2 carries the transport. Both report TRUE through status.
                    if (client.hasFeature(Features.callbackRemoval)) {
                        ((LocationService) client.getService()).removeCallback(new RemovalRequest(2, null, transport, null, "ILocationCallback@" + System.identityHashCode(transport)), new StatusCallback(Boolean.TRUE, status));
                    } else {
                        ((LocationService) client.getService()).updateLocation(new UpdateRequest(2, null, null, transport, null, new ResultCallback(Boolean.TRUE, status), null));
                    }
                } else {
                    // For an inactive remover, dropping the map entry is enough, and success is
                    // reported at once.
                    status.setResult(Boolean.TRUE);
                }
            }
        }
    }
}
