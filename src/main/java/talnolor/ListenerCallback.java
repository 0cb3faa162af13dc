/*
 * Receives location responses for one search slot, identified by index, and hands them to the
 * listener's owner.
 */
package talnolor;

public final class ListenerCallback implements ResponseCallback {
    public final LocationSearchScreen.Listener listener;
    public final int index;

    public ListenerCallback(LocationSearchScreen.Listener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onResponse(int code, Location location) {
        LocationSearchScreen.Listener localListener = this.listener;
        // Null locations are dropped. Any other location is posted to the owner with the stored
        // index instead of being handled on the calling thread.
        if (location != null) {
            localListener.owner.post(new RequestRunnable(localListener, location, this.index));
        }
    }
}
