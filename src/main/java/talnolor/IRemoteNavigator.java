/*
 * Binder interface for starting, stopping, pausing and resuming a remote component and for setting
 * its muted, recording and tracking state; every call can throw RemoteException.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteNavigator extends IInterface {
    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setRecording(boolean recording) throws RemoteException;

    void stopTracking() throws RemoteException;
}
