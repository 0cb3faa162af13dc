/*
 * Client-side binder proxy. Each call writes its arguments into a parcel from obtainParcel and
 * sends it through transact with a fixed transaction code. It then reads a strong binder from the
 * reply as a BitmapDescriptorHandle. Codes 2, 4, 7 and 8 select the remote operation, and the
 * write order of the arguments must match the order the remote side reads them in.
 */
package talnolor;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteServiceBase {
    /**
     * Sends transaction 2 with params, name and value, in that order.
     */
    public final BitmapDescriptorHandle fetchSession(RequestParams params, String name, int value) throws RemoteException {
        android.os.Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, params);
        parcel.writeString(name);
        parcel.writeInt(value);
        android.os.Parcel parcel2 = this.transact(parcel, 2);
        // The binder is read out of the reply before the reply is recycled, because a recycled
        // parcel can no longer be read.
        BitmapDescriptorHandle bitmapDescriptorHandle = BitmapDescriptorHandle.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return bitmapDescriptorHandle;
    }

    /**
     * Sends transaction 8 with the same three arguments as code 2, then the extra interface
     * written last.
     */
    public final BitmapDescriptorHandle fetchSessionWithExtra(RequestParams params, String name, int value, RequestParams extra) throws RemoteException {
        android.os.Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, params);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeStrongInterface(parcel, extra);
        android.os.Parcel reply = this.transact(parcel, 8);
        BitmapDescriptorHandle handle = BitmapDescriptorHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    /**
     * Sends transaction 4 with the same argument layout as fetchSession.
     */
    public final BitmapDescriptorHandle fetchFragment(RequestParams params, String name, int value) throws RemoteException {
        android.os.Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, params);
        parcel.writeString(name);
        parcel.writeInt(value);
        android.os.Parcel reply = this.transact(parcel, 4);
        BitmapDescriptorHandle handle = BitmapDescriptorHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    /**
     * Sends transaction 7 with params, name, the flag and a long value.
     */
    public final BitmapDescriptorHandle fetchSessionFlagged(RequestParams params, String name, boolean flag, long value) throws RemoteException {
        android.os.Parcel parcel = this.obtainParcel();
        ParcelWriter.writeStrongInterface(parcel, params);
        parcel.writeString(name);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        android.os.Parcel reply = this.transact(parcel, 7);
        BitmapDescriptorHandle handle = BitmapDescriptorHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    /**
     * Binder and descriptor go straight to the base class.
     */
    public RemoteServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
