/*
 * Binder client for a location service. Each method takes a parcel that already holds the
 * interface token from obtainInterfaceParcel, writes its arguments in a fixed order and sends them
 * under a fixed transaction code. getLastLocation reads a Location from the reply, and the other
 * methods use sendTransaction. The order of the writes and the codes are the wire contract with
 * the remote side, so changing either one breaks the call.
 */
package talnolor;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationServiceProxy extends BaseBinderProxy implements LocationServiceInterface {
    public LocationServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /**
     * Uses code 7. If the transaction or the read fails, the reply is recycled and the exception
     * is rethrown; on success it is recycled after the Location has been read out. The request
     * parcel is recycled in every case. The outer catch rethrows any throwable unchanged, so a
     * RemoteException can escape even though none is declared.
     */
    @Override
    public final Location getLastLocation() {
        try {
            Parcel parcel = obtainInterfaceParcel();
            Parcel reply = Parcel.obtain();
            Location location;
            try {
                remote.transact(7, parcel, reply, 0);
                reply.readException();
                // The reply is read with Location.CREATOR after readException has confirmed there
                // is no remote error.
                location = (Location) ParcelHelper.readParcelable(reply, Location.CREATOR);
            } catch (RuntimeException | RemoteException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            reply.recycle();
            return location;
        } catch (Throwable thrown) {
            throw throwUnchecked(thrown);
        }
    }

    @Override
    public final void removeLocationUpdates(LegacyLocationCallback legacyLocationCallback) {
        Parcel parcel = obtainInterfaceParcel();
        ParcelHelper.writeParcelable(parcel, legacyLocationCallback);
        // Code 59 carries only the callback as a parcelable.
        sendTransaction(parcel, 59);
    }

    @Override
    public final void requestLocationUpdatesWithSettings(LocationSettings locationSettings, ServiceBinderParcel serviceBinderParcel) {
        Parcel parcel = obtainInterfaceParcel();
        ParcelHelper.writeParcelable(parcel, locationSettings);
        ParcelHelper.writeParcelable(parcel, serviceBinderParcel);
        // Code 90 carries the settings first and then the binder parcel.
        sendTransaction(parcel, 90);
    }

    @Override
    public final void requestCurrentLocation(ServiceBinderParcel serviceBinderParcel, LocationResultCallback locationResultCallback) {
        Parcel parcel = obtainInterfaceParcel();
        ParcelHelper.writeParcelable(parcel, serviceBinderParcel);
        // The callback is written as a live binder, not copied as a parcelable, so the remote side
        // can call it back.
        parcel.writeStrongBinder(locationResultCallback);
        sendTransaction(parcel, 89);
    }

    @Override
    public final void removeLocationUpdatesByIntent(LocationSettings locationSettings, LegacyLocationResultCallback legacyLocationResultCallback) {
        Parcel parcel = obtainInterfaceParcel();
        ParcelHelper.writeParcelable(parcel, locationSettings);
        parcel.writeStrongBinder(legacyLocationResultCallback);
        // Code 82 carries the settings followed by the callback binder.
        sendTransaction(parcel, 82);
    }

    @Override
    public final void requestLocationUpdatesWithRequest(ServiceBinderParcel serviceBinderParcel, LocationRequest locationRequest, LocationResultCallback locationResultCallback) {
        Parcel parcel = obtainInterfaceParcel();
        ParcelHelper.writeParcelable(parcel, serviceBinderParcel);
        ParcelHelper.writeParcelable(parcel, locationRequest);
        parcel.writeStrongBinder(locationResultCallback);
        // Code 88 writes the binder parcel, then the request, then the callback binder, in that
        // order.
        sendTransaction(parcel, 88);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
