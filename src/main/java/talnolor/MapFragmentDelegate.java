/*
 * Declares the binder-style interface through which a map fragment's lifecycle events, saved-state
 * bundles and map requests are forwarded to a delegate. Every method may throw RemoteException,
 * which callers must handle or wrap.
 */
package talnolor;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
    void onHostAttach() throws RemoteException;
    void onCreate(Bundle bundle) throws RemoteException;
    /**
     * Receives the inflater and the parent view group wrapped as ActivityRef handles rather than
     * as direct objects.
     */
    BitmapDescriptorHandle createMapView(ActivityRef layoutInflater, ActivityRef viewGroup, Bundle bundle) throws RemoteException;
    void onDestroy() throws RemoteException;
    void onLowMemory() throws RemoteException;
    void onRefresh() throws RemoteException;
    void onPause() throws RemoteException;
    void onRestoreInstanceState(Bundle bundle) throws RemoteException;
    void onResume() throws RemoteException;
    void onSaveInstanceState(Bundle bundle) throws RemoteException;
    void getMapAsync(MapReadyCallback iOnMapReadyCallback) throws RemoteException;
    void initialize(ActivityRef iObjectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;
    void onStart() throws RemoteException;
    void onStop() throws RemoteException;
}
