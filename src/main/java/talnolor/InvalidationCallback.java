/*
 * Binder interface that delivers the names of invalidated tables to a callback; it is identified
 * by DESCRIPTOR.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
