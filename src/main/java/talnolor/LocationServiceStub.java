/*
 * Binder proxy that turns each RemoteRefreshListener call into a transaction on the wrapped
 * IBinder. Setters write their argument into a request parcel and send it with transactAndRecycle.
 * Getters send with transactAndRead, read exactly one value from the reply, and recycle the reply
 * before returning. Each method has its own fixed transaction code, so the codes and value order
 * must match the receiving side. Booleans are sent as the ints 1 or 0, and any nonzero reply
 * counts as true.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;

public final class LocationServiceStub extends BinderProxyBase implements RemoteRefreshListener {
    public LocationServiceStub(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    /**
     * Sends the float as transaction code 5 and reads no reply value.
     */
    @Override
    public final void setScale(float f) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeFloat(f);
        transactAndRecycle(parcelObtainRequestParcel, 5);
    }

    /**
     * Sends true as 1 and false as 0 with code 11.
     */
    @Override
    public final void setEnabled(boolean z) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        int i = ParcelUtils.initMarker;
        parcelObtainRequestParcel.writeInt(z ? 1 : 0);
        transactAndRecycle(parcelObtainRequestParcel, 11);
    }

    /**
     * writeTypedList writes the list size followed by each element, so every element must be
     * Parcelable.
     */
    @Override
    public final void setWaypoints(LinkedList linkedList) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeTypedList(linkedList);
        transactAndRecycle(parcelObtainRequestParcel, 3);
    }

    /**
     * Same int encoding as setEnabled, but with code 17.
     */
    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        int i = ParcelUtils.initMarker;
        parcelObtainRequestParcel.writeInt(z ? 1 : 0);
        transactAndRecycle(parcelObtainRequestParcel, 17);
    }

    /**
     * Same layout as setWaypoints, sent with code 25.
     */
    @Override
    public final void setItems(ArrayList arrayList) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeTypedList(arrayList);
        transactAndRecycle(parcelObtainRequestParcel, 25);
    }

    /**
     * Sends an empty request with code 6 and reads one float from the reply.
     */
    @Override
    public final float getZoom() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 6);
        float f = parcelTransactAndRead.readFloat();
        parcelTransactAndRead.recycle();
        return f;
    }

    @Override
    public final float getMaxZoom() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 10);
        float f = parcelTransactAndRead.readFloat();
        parcelTransactAndRead.recycle();
        return f;
    }

    /**
     * Reads one int from the reply to code 8; the value is returned exactly as the remote side
     * wrote it.
     */
    @Override
    public final int getIndex() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 8);
        int i = parcelTransactAndRead.readInt();
        parcelTransactAndRead.recycle();
        return i;
    }

    @Override
    public final int getCount() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 16);
        int i = parcelTransactAndRead.readInt();
        parcelTransactAndRead.recycle();
        return i;
    }

    /**
     * Sends the given listener as a strong interface with code 15, then reads an int and treats
     * any nonzero value as true.
     */
    @Override
    public final boolean matchesRemote(RemoteRefreshListener remoteRefreshListener) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeStrongInterface(parcelObtainRequestParcel, remoteRefreshListener);
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 15);
        boolean z = parcelTransactAndRead.readInt() != 0;
        parcelTransactAndRead.recycle();
        return z;
    }

    /**
     * Sends the int unchanged with code 7; no range check is made on this side.
     */
    @Override
    public final void setMode(int i) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeInt(i);
        transactAndRecycle(parcelObtainRequestParcel, 7);
    }

    /**
     * Rebuilds the reply as a new ArrayList using PatternEntry.CREATOR, so the remote side must
     * have written a typed list of that type.
     */
    @Override
    public final ArrayList getSnapshot() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 26);
        ArrayList arrayListCreateTypedArrayList = parcelTransactAndRead.createTypedArrayList(PatternEntry.CREATOR);
        parcelTransactAndRead.recycle();
        return arrayListCreateTypedArrayList;
    }

    /**
     * Sends an empty request with code 1, with no arguments and no reply value.
     */
    @Override
    public final void reset() throws RemoteException {
        transactAndRecycle(obtainRequestParcel(), 1);
    }

    /**
     * Sends the float with code 9, in the same way as setScale.
     */
    @Override
    public final void setRotation(float f) throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        parcelObtainRequestParcel.writeFloat(f);
        transactAndRecycle(parcelObtainRequestParcel, 9);
    }

    /**
     * Reads one int from the reply to code 12; nonzero means true.
     */
    @Override
    public final boolean isActive() throws RemoteException {
        Parcel parcelObtainRequestParcel = obtainRequestParcel();
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainRequestParcel, 12);
        int i = ParcelUtils.initMarker;
        boolean z = parcelTransactAndRead.readInt() != 0;
        parcelTransactAndRead.recycle();
        return z;
    }
}
