/*
 * Forwards marker calls across a Binder. Each method fills a parcel from obtainParcel with its
 * arguments and sends it under a fixed transaction code, which must match the code the receiving
 * side expects. Calls that return nothing go through transactAndRecycle. getRemoteId and
 * isSameMarker read their value from the reply returned by transactForReply and recycle that reply
 * themselves.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class RemoteMarkerProxy extends BinderProxy implements RemoteMarker {

    @Override
    public final void setOpacity(double d) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeDouble(d);
        transactAndRecycle(parcel, 5);
    }

    @Override
    public final int getRemoteId() throws RemoteException {
        // The reply carries a single int, which is read before the reply is recycled.
        Parcel reply = transactForReply(obtainParcel(), 18);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void remove() throws RemoteException {
        transactAndRecycle(obtainParcel(), 1);
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, latLng);
        transactAndRecycle(parcel, 3);
    }

    @Override
    public final boolean isSameMarker(RemoteMarker marker) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, marker);
        Parcel reply = transactForReply(parcel, 17);
        // Any nonzero int in the reply means the two markers are the same.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        Parcel parcel = obtainParcel();
        int i = ParcelUtils.DEFAULT_FLAG;
        // The only argument written is the int 1.
        parcel.writeInt(1);
        transactAndRecycle(parcel, 15);
    }

    public RemoteMarkerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
