/*
 * Binder-based interface whose single method delivers a Location and may fail with
 * RemoteException.
 */
package talnolor;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationNotifier extends IInterface {
  void notifyLocation(Location location) throws RemoteException;
}
