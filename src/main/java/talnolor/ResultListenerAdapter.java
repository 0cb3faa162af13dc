/*
 * Forwards map results to a KML listener, mapping each result entry to its KML object through the
 * store.
 */
package talnolor;

public final class ResultListenerAdapter implements GoogleMapWrapper.EventListener {
    public final KmlStyleAssigningObserver store;
    public final KmlObjectListener listener;

    public ResultListenerAdapter(KmlStyleAssigningObserver store, KmlObjectListener listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public final void onResult(ResultEntry markerOptions) {
        KmlObject kmlObject = this.store.findObject(markerOptions);
        // If no object is found directly, the entry is first resolved through the store and then
        // looked up again. The listener can still receive null if that lookup also finds nothing.
        if (kmlObject != null) {
            this.listener.onObject(this.store.findObject(markerOptions));
        } else {
            this.listener.onObject(this.store.findObject(this.store.resolveEntry(markerOptions)));
        }
    }
}
