/*
 * Binder stub for the maps info-window long-click callback, identified by that interface's
 * descriptor string and holding the listener whose marker table it consults.
 */
package talnolor;

import android.os.Parcel;

public final class InfoWindowLongClickStub extends StubBase {
    public final InfoWindowLongClickListener listener;

    public InfoWindowLongClickStub(InfoWindowLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
        this.listener = listener;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled: it reads the marker's binder, checks that no data
        // remains, wraps it as a MapMarker, looks up that marker's entry and replies with no
        // exception; any other code returns false.
        if (code == 1) {
            MarkerDelegate binder = MarkerDelegateStub.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoData(data);
            MapMarker marker = new MapMarker(binder);
            InfoWindowLongClickListener.Entry entry = (InfoWindowLongClickListener.Entry) this.listener.markerCallbacks.get(marker);
            reply.writeNoException();
            return true;

        } else {
            return false;
        }
    }
}
