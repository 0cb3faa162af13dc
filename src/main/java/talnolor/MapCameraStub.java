/*
 * Client side of a binder interface. Each method writes its arguments into a request parcel, sends
 * it with a fixed transaction code through the base proxy, and wraps the strong binder from the
 * reply as a BitmapDescriptorHandle.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapCameraStub extends RemoteBinderProxy implements CameraUpdateDelegate {
    public MapCameraStub(final IBinder binder, final String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public BitmapDescriptorHandle newLatLngBoundsUpdate(final LatLngBounds latLngBounds, final int n) throws RemoteException {
        final Parcel requestParcel = this.obtainRequestParcel();
        ParcelHelper.writeParcelable(requestParcel, latLngBounds);
        requestParcel.writeInt(n);
        // Codes 10 and 7 select the remote method and must match the codes the service dispatches
        // on. The bounds are written before the int, and the service reads them in that order.
        final Parcel transactAndRead = this.transactAndRead(requestParcel, 10);
        final BitmapDescriptorHandle result = BitmapDescriptorHandle.Stub.asInterface(transactAndRead.readStrongBinder());
        // The reply parcel is recycled once the binder has been read from it.
        transactAndRead.recycle();
        return result;
    }

    @Override
    public BitmapDescriptorHandle newCameraPositionUpdate(final CameraPosition cameraPosition) throws RemoteException {
        final Parcel requestParcel = this.obtainRequestParcel();
        ParcelHelper.writeParcelable(requestParcel, cameraPosition);
        final Parcel transactAndRead = this.transactAndRead(requestParcel, 7);
        final BitmapDescriptorHandle result = BitmapDescriptorHandle.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }
}
