/*
 * Binder interface with three remote calls, each able to throw RemoteException: register an abo
 * for an activity, check whether the service is active, and fetch an abo result for a request.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AboService extends IInterface {
    public abstract boolean registerAbo(AboRegistration registration, ActivityRef activity) throws RemoteException;

    public abstract boolean isActive() throws RemoteException;

    public abstract AboResult getAboResult(AboResultRequest request) throws RemoteException;
}
