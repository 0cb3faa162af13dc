/*
 * Remote stub created with the Maps IOnMapClickListener interface descriptor, keeping the map
 * event listener it was given.
 */
package talnolor;

import de.talnolor.googlemap.component.GoogleMapComponent;

public final class OnMapClickListenerStub extends RemoteStub {

    public final GoogleMapComponent.MapEventListener listener;

    public OnMapClickListenerStub(GoogleMapComponent.MapEventListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = listener;
    }
}
