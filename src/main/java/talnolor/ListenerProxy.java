package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface. Each method builds a request parcel and sends one
 * transaction, then reads the reply when a value is expected. remove uses code 1, clearCache 2,
 * equalsRemote 8 and hashCodeRemote 9.
 */
public final class ListenerProxy extends BinderProxy implements RemoteService {
    public ListenerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // No reply is read here; the helper sends the parcel and recycles it.
        transactAndRecycle(obtainRequestParcel, 1);
    }

    @Override
    public final boolean equalsRemote(RemoteService remoteService) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainRequestParcel, remoteService);
        Parcel transactAndRead = transactAndRead(obtainRequestParcel, 8);
        // Any nonzero int in the reply means the two services are equal.
        boolean readBoolean = transactAndRead.readInt() != 0;
        // The reply is recycled only after its value has been read, since a recycled parcel must
        // not be read.
        transactAndRead.recycle();
        return readBoolean;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        Parcel transactAndRead = transactAndRead(obtainRequestParcel(), 9);
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }

    @Override
    public final void clearCache() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        transactAndRecycle(obtainRequestParcel, 2);
    }
}
