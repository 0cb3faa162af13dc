/*
 * Binder proxy that forwards location updates to a remote service. Each update writes the Location
 * into a request parcel and sends it as transaction code 2.
 */
package talnolor;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationServiceProxy2 extends BinderProxyBase implements LocationNotifier {
    public LocationServiceProxy2(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onLocationChanged(Location location) throws RemoteException {
        Parcel parcelRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcelRequestParcel, location);
        transactAndRecycle(parcelRequestParcel, 2);
    }
}
