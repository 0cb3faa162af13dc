/*
 * A Binder interface to register another RemoteService, start, stop and read an int state. Each
 * call may throw RemoteException.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    boolean register(RemoteService arg0) throws RemoteException;

    void start() throws RemoteException;

    int getState() throws RemoteException;

    void stop() throws RemoteException;
}
