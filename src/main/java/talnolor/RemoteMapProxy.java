/*
 * Binder proxy that turns RemoteSettingsService calls into Parcel transactions on the wrapped
 * IBinder, with one transaction code per method. matches and getCount wait for a reply Parcel,
 * read one int from it and recycle it. setFlag and reset use transactOneWay and read nothing back.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteMapProxy extends BinderProxy implements RemoteSettingsService {
    @Override // talnolor.RemoteSettingsService
    public final boolean matches(RemoteSettingsService remoteSettingsService) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeBinder(data, remoteSettingsService);
        // Sends the other service's binder under code 19.
        Parcel reply = transactWithReply(data, 19);
        // Any nonzero reply int means true.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // talnolor.RemoteSettingsService
    public final void setFlag(boolean z) throws RemoteException {
        Parcel data = obtainParcel();
        int i = ParcelUtils.flags;
        // The boolean is sent as the int 1 or 0 under code 21.
        data.writeInt(z ? 1 : 0);
        transactOneWay(data, 21);
    }

    public RemoteMapProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override // talnolor.RemoteSettingsService
    public final int getCount() throws RemoteException {
        // Code 20 sends no arguments beyond the parcel obtainParcel prepares; the count is read
        // before the reply is recycled.
        Parcel reply = transactWithReply(obtainParcel(), 20);
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override // talnolor.RemoteSettingsService
    public final void reset() throws RemoteException {
        transactOneWay(obtainParcel(), 1);
    }
}
