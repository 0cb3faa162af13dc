/*
 * Binder interface for a remote object exposing an integer code, a release call and a comparison
 * with another instance. Each call may throw RemoteException.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
    int getCode() throws RemoteException;

    void release() throws RemoteException;

    boolean isSameAs(IRemoteService other) throws RemoteException;
}
