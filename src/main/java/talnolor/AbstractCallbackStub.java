/*
 * Handles binder transaction 1 by reading a strong binder from the parcel and turning it into a
 * client callback with CallbackBinder.asInterface. It wraps that callback in a Marker7 and hands
 * it to the target of the CallbackStubImpl that this object must be. Any other code returns false.
 */
package talnolor;

import android.os.Parcel;

/**
 * Binder-Stub, der einen Callback-Binder entgegennimmt und an den Empfänger weiterreicht.
 */
public abstract class AbstractCallbackStub extends BaseStub {

    private static final int TRANSACTION_SEND_DATA = 1;

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == AbstractCallbackStub.TRANSACTION_SEND_DATA) {
            ViewModelStore2 clientCallback = CallbackBinder.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            // The cast requires every instance to be a CallbackStubImpl; any other subclass fails
            // here with a ClassCastException.
            final CallbackStubImpl stub = (CallbackStubImpl) this;
            Marker7 listener = new Marker7(clientCallback);
            stub.target.accept(listener);
            reply.writeNoException();
            return true;
        }
        return false;
    }

    public AbstractCallbackStub(String descriptor) {
        super(descriptor);
    }
}
