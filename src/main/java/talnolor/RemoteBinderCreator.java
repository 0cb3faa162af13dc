/*
 * Parcelable creator that rebuilds a MessengerWrapper from the strong binder read from the parcel,
 * and allocates typed arrays of the requested size.
 */
package talnolor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteBinderCreator implements Parcelable.Creator<MessengerWrapper> {

    @Override
    public final MessengerWrapper createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new MessengerWrapper(binder);
    }

    @Override
    public final MessengerWrapper[] newArray(int size) {
        return new MessengerWrapper[size];
    }
}
