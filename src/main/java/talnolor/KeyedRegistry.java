/*
 * Routes GoogleMapWrapper events to per-item listeners. onReady registers this object with the
 * wrapper, notifyItem passes an item to its pending session's listener, and onOperationDone
 * removes the finished item.
 */
package talnolor;

public final class KeyedRegistry extends AsyncOperationRegistry implements GoogleMapWrapper.EventListener {
    public final class KeyedEntry extends AsyncOperationRegistry.Session {
        public ResultListenerAdapter listener;

        public KeyedEntry() {
            super();
        }
    }


    @Override
    public final void notifyItem(RegistrationItem item) {
        // Sessions in pendingOps must be KeyedEntry instances here. An item with no session, or a
        // session with no listener, is ignored.
        AsyncOperationRegistry.Session session = (KeyedRegistry.KeyedEntry)pendingOps.get(item);
        if (session != null) {
            ResultListenerAdapter listener = ((KeyedRegistry.KeyedEntry)session).listener;
            if (listener != null) {
                listener.handle(item);
            }

        }
    }

    @Override
    public final void onOperationDone(Object obj) {
        ((RegistrationItem)obj).remove();
    }

    @Override
    public final void onReady() {
        GoogleMapWrapper wrapper = this.listener;
        if (wrapper != null) {
            wrapper.setEventListener(this);
        }
    }

    public KeyedRegistry(GoogleMapWrapper wrapper) {
        super(wrapper);
    }
}
