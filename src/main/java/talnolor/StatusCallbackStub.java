/*
 * Binder stub that accepts only transaction code 1. It reads a Status from the parcel and
 * completes the callback's pending result with it.
 */
package talnolor;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends BinderStub {
    public StatusCallbackStub(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
        ParcelHelper.checkFullyRead(data);
        // Subclasses must also be StatusCallback, or this cast fails.
        StatusCallback callback = (StatusCallback) this;
        TaskResultHelper.completeWithStatus(status, callback.result, callback.completion);
        return true;
    }
}
