/*
 * Abstract base for an operation run against an ApiConnection, with hooks that report its outcome
 * as a Status, a RuntimeException or to a ResultTracker. toStatus turns a RemoteException into a
 * Status carrying the exception's class name and message.
 */
package talnolor;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Base class for remote calls, executed via {@link #execute(ApiConnection)}.
 */
public abstract class RemoteCall {

    public final int statusCode;

    public RemoteCall(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * May throw DeadObjectException when the remote side has gone away.
     */
    public abstract void execute(ApiConnection connection) throws DeadObjectException;

    public abstract void notifyListener(ResultTracker tracker, boolean flag);

    public abstract void onFailure(RuntimeException exception);

    public abstract void onResult(Status status);

    public static Status toStatus(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(remoteException.getClass().getSimpleName());
        stringBuilder.append(": ");
        stringBuilder.append(remoteException.getLocalizedMessage());
        // Example: a DeadObjectException with message gone yields code 19 and text
        // DeadObjectException: gone; a null message appears as null.
        return new Status(19, stringBuilder.toString(), null, null);
    }
}
