/*
 * Wraps an IBinder and its interface descriptor to send Binder transactions. A caller gets a
 * request parcel from obtainRequestParcel, writes its arguments, then passes the parcel to
 * transactAndRead when it needs the reply or to transactAndRecycle when it does not. Both methods
 * recycle the request parcel on every path, so it must not be used after the call.
 */
package talnolor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The returned reply is owned by the caller, who must recycle it. On failure the reply is
     * recycled here before the exception is rethrown, and the finally block recycles the request
     * in both cases.
     */
    public final Parcel transactAndRead(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(code, parcel, obtain, 0);
            // Rethrows, on this side, an exception that the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException | RemoteException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token is written first so that it comes before any argument the caller adds.
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * Same as transactAndRead, but the reply is only checked for an exception and both parcels are
     * recycled.
     */
    public final void transactAndRecycle(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
}
