/*
 * Parcelable wrapper for a RemoteReceiver binder. Writing sends a strong binder, creating a
 * LocalBinder on the first write if no service is set yet. Reading restores either the in-process
 * receiver or a Proxy around a remote binder.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable handle around a binder, created lazily when written to a parcel.
 */
@SuppressLint("BanParcelableUsage")
public class ServiceHandle implements Parcelable {
    /**
     * Null until reading from a parcel sets it or the first writeToParcel creates a LocalBinder.
     */
    public RemoteReceiver service;

    public ServiceHandle() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock makes the lazy creation and the write one step, so concurrent writes share a
        // single LocalBinder.
        synchronized (this) {
            if (service == null) service = new LocalBinder();
            dest.writeStrongBinder(service.asBinder());
        }
    }

    public static final Parcelable.Creator<ServiceHandle> CREATOR = new Parcelable.Creator<ServiceHandle>() {
        @Override
        public ServiceHandle createFromParcel(Parcel in) {
            ServiceHandle handle = new ServiceHandle();
            IBinder binder = in.readStrongBinder();
            RemoteReceiver receiver;
            // A null binder in the parcel gives a handle with a null service.
            if (binder == null) {
                receiver = null;
            } else {
                // queryLocalInterface returns the receiver when the binder lives in this process,
                // so the original object is used without a proxy.
                IInterface local = binder.queryLocalInterface(RemoteReceiver.DESCRIPTOR);
                if (local != null && local instanceof RemoteReceiver) {
                    receiver = (RemoteReceiver) local;
                } else {
                    // Remote binders are wrapped in a Proxy whose remote field holds the binder.
                    RemoteReceiver.Stub.Proxy proxy = new RemoteReceiver.Stub.Proxy();
                    proxy.remote = binder;
                    receiver = proxy;
                }
            }
            handle.service = receiver;
            return handle;
        }

        @Override
        public ServiceHandle[] newArray(int size) {
            return new ServiceHandle[size];
        }
    };

    /**
     * Empty here; the class is not final, so subclasses can override it.
     */
    public void notifyEvent(int _id, Bundle data) {

    }


    public final class LocalBinder extends RemoteReceiver.Stub {
        public LocalBinder() {
            // Registering under RemoteReceiver.DESCRIPTOR is what lets queryLocalInterface in
            // CREATOR find this stub in-process.
            attachInterface(this, RemoteReceiver.DESCRIPTOR);
        }
    }
}
