/*
 * Binder stub for the map-ready callback. Transaction code 1 carries a map delegate binder, which
 * is wrapped and passed to onMapReady. Any other code is reported as unhandled by returning false.
 */
package talnolor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnMapReadyCallbackStub extends StubBase implements MapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // talnolor.StubBase
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        GoogleMapDelegate delegate;
        // A null binder reaches onMapReady as a null delegate.
        if (binder == null) {
            delegate = null;
        } else {
            // Uses the object directly when the binder is local and already a GoogleMapDelegate;
            // otherwise wraps the binder in a MapDelegateProxy that forwards calls.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
        }
        ParcelUtils.enforceInterface(data);
        onMapReady(delegate);
        // Marks the reply as successful after onMapReady returns.
        reply.writeNoException();
        return true;
    }
}
