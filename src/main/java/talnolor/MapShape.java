/*
 * Wraps a remote marker handle and gets equality and hash codes by asking the remote side. A
 * RemoteException from either call is rethrown as MapRuntimeException, so equals and hashCode can
 * both throw.
 */
package talnolor;

import android.os.RemoteException;

public final class MapShape {

    public final RemoteMarker remote;

    public MapShape(RemoteMarker remote) {
        Checks.checkNotNull(remote);
        this.remote = remote;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MapShape)) {
            return false;
        }
        try {
            return this.remote.remoteEquals(((MapShape) obj).remote);
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.remote.remoteHashCode();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }
}
