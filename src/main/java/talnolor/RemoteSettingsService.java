/*
 * Binder interface for a remote settings service; every call may fail with RemoteException across
 * the process boundary.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSettingsService extends IInterface {
    int getCount() throws RemoteException;

    void reset() throws RemoteException;

    boolean matches(RemoteSettingsService other) throws RemoteException;

    void setFlag(boolean enabled) throws RemoteException;
}
