/*
 * Remote map projection interface for reading the visible region and converting between LatLng
 * values and screen-side handles; each call may throw RemoteException.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface IMapProjection extends IInterface {
    VisibleRegionHandle getVisibleRegion() throws RemoteException;

    LatLng fromScreenLocation(WrappedObject wrappedObject) throws RemoteException;

    BitmapDescriptorHandle toScreenLocation(LatLng latLng) throws RemoteException;
}
