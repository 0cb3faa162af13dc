/*
 * Binder interface for passing a result code and an optional Bundle between processes. The stub's
 * onTransact checks the caller's interface token for user codes, answers descriptor queries, and
 * for transaction 1 unpacks the code and bundle and hands them to the owning receiver; any other
 * code falls back to Binder's default handling.
 */
package talnolor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Replacing each dollar sign with a dot gives the dotted interface name used as the
     * descriptor.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = IResultReceiver.DESCRIPTOR;
            // Only codes from 1 up to but not including 0x1000000 have their interface token
            // checked, so system codes such as the descriptor query skip it.
            if (1 <= i && i < 16777216) {
                parcel.enforceInterface(descriptor);
            }
            // interface descriptor query
            if (i == 1598968902) {
                parcel2.writeString(descriptor);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                int resultCode = parcel.readInt();
                Parcelable.Creator creator = Bundle.CREATOR;
                // A nonzero int first means a Bundle follows in the parcel; zero means the bundle
                // is null.
                Bundle bundle = (Bundle) (parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null);
                // The cast requires every concrete stub to be a ResultReceiverCompat.ResultBinder;
                // any other subclass throws ClassCastException here.
                ResultReceiverCompat receiver = ((ResultReceiverCompat.ResultBinder) this).this$0;
                receiver.deliverResult(resultCode, bundle);
                return true;
            }
        }

        /**
         * Client side that only exposes the remote binder it wraps.
         */
        public static final class ResultReceiverProxy implements IResultReceiver {

            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
