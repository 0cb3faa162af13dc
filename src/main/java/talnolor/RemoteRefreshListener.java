/*
 * Binder interface, through IInterface, for pushing view state such as visibility, rotation,
 * waypoints and scale to a remote peer, and for reading back zoom, index, count and a snapshot
 * list. Each method declares RemoteException, so callers must handle a failed cross-process call.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedList;

public interface RemoteRefreshListener extends IInterface {

    void setVisible(boolean visible) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setWaypoints(LinkedList waypoints) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    void setItems(ArrayList items) throws RemoteException;

    float getZoom() throws RemoteException;

    void reset() throws RemoteException;

    void setScale(float scale) throws RemoteException;

    ArrayList getSnapshot() throws RemoteException;

    int getIndex() throws RemoteException;

    boolean isActive() throws RemoteException;

    int getCount() throws RemoteException;

    /**
     * Compares this listener with another one, and is itself a remote call.
     */
    boolean matchesRemote(RemoteRefreshListener other) throws RemoteException;

    float getMaxZoom() throws RemoteException;
}
