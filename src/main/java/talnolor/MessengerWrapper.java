package talnolor;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a Messenger built from an IBinder. Equality and hash code both follow
 * the underlying binder. Only the binder is written to a parcel, and reading goes through
 * RemoteBinderCreator.
 */
public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new RemoteBinderCreator();
    public final Messenger messenger;

    public MessengerWrapper(IBinder target) {
        this.messenger = new Messenger(target);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // An argument that is not a MessengerWrapper throws ClassCastException at the cast. That
        // exception is caught, so equals returns false.
        boolean equals = false;
        if (other == null) {
            return false;
        }
        try {
            MessengerWrapper messengerWrapper2 = (MessengerWrapper) other;
            IBinder iBinder = this.messenger.getBinder();
            Messenger messenger = messengerWrapper2.messenger;
            // getClass acts as a null check on the other messenger before its binder is read.
            messenger.getClass();
            if (iBinder.equals(messenger.getBinder())) {
                equals = true;
            }
        } catch (ClassCastException e) {
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        IBinder iBinder = this.messenger.getBinder();
        // Hashing the binder keeps hashCode consistent with equals, which compares binders.
        iBinder.getClass();
        return iBinder.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        IBinder iBinder = this.messenger.getBinder();
        // Only the binder is written, as a strong binder, and flags are not used.
        dest.writeStrongBinder(iBinder);
    }
}
