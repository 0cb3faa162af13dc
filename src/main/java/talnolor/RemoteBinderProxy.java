/*
 * Binder proxy that sends a request parcel with a transaction code and returns the reply parcel,
 * rethrowing any exception written into the reply by the remote side.
 */
package talnolor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
    public final IBinder binder;

    public RemoteBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transactForResult(Parcel requestParcel, int code) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            this.binder.transact(code, requestParcel, parcel, 0);
            // readException throws if the remote side wrote an exception, so a reply is returned
            // only when none was written.
            parcel.readException();
            return parcel;
        } catch (RuntimeException | RemoteException runtimeException) {
            // On failure the reply is recycled here; on success the caller owns the reply and must
            // recycle it. The request parcel is recycled in every case.
            parcel.recycle();
            throw runtimeException;
        } finally {
            requestParcel.recycle();
        }
    }
}
