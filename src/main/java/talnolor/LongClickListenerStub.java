/*
 * Decodes incoming binder transactions for a map long-click callback. Transaction code 1 carries a
 * LatLng, which is turned into a GeoPoint and reported to the owning GoogleMapComponent's map
 * listener as a MapClickEvent. Any other code is left unhandled and returns false.
 */
package talnolor;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.events.MapClickEvent;

public abstract class LongClickListenerStub extends StubBase {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        boolean handled = false;
        switch (code) {
            case 1: {
                LatLng latLng = (LatLng) ParcelUtils.readParcelable(data, LatLng.CREATOR);
                // Rejects extra trailing data before the event is dispatched.
                ParcelUtils.enforceNoDataAvail(data);
                // The cast means only a LongClickListenerImpl can handle code 1; any other
                // subclass throws ClassCastException here.
                GoogleMapComponent.getMapListener(((LongClickListenerImpl) this).owner.this$0).onMapLongClicked(new MapClickEvent(new GeoPoint(latLng.b, latLng.f), true));
                reply.writeNoException();
                handled = true;
            }
        }
        return handled;
    }

    public LongClickListenerStub(String s) {
        super(s);
    }
}
