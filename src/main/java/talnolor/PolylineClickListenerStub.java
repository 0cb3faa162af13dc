/*
 * Passes the Google Maps polyline click listener descriptor to RemoteStub and keeps the given
 * event listener.
 */
package talnolor;

public final class PolylineClickListenerStub extends RemoteStub {
    public final GoogleMapWrapper.EventListener listener;

    public PolylineClickListenerStub(GoogleMapWrapper.EventListener eventListener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
        this.listener = eventListener;
    }
}
