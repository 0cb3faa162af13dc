/*
 * Defines a remote interface that builds camera updates either from a full camera position or from
 * lat/lng bounds plus a padding. Each call can fail with RemoteException across the binder.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactory extends IInterface {
    BitmapDescriptorHandle newCameraPositionUpdate(CameraPosition cameraPosition) throws RemoteException;

    BitmapDescriptorHandle newLatLngBoundsUpdate(LatLngBounds latLngBounds, int padding) throws RemoteException;
}
