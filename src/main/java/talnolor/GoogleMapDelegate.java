/*
 * Declares the calls a client makes on a map through an Android Binder interface. They cover
 * adding circles, markers, overlays, polygons and polylines, each returning a delegate for the new
 * object, as well as moving the camera, reading camera and zoom state, and registering listeners
 * and callbacks. Because it extends IInterface, every method declares RemoteException, so any call
 * can fail when the remote side cannot be reached.
 */
package talnolor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GoogleMapDelegate extends IInterface {
    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    OverlayDelegate addOverlay(OverlayOptions options) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    /**
     * Camera updates arrive as an opaque ObjectWrapper. Each update method has a twin that also
     * takes a CameraCallback: animateCameraWithCallback for this one, and moveCameraWithCallback
     * for moveCamera.
     */
    void animateCamera(ObjectWrapper update) throws RemoteException;

    void animateCameraWithCallback(ObjectWrapper update, CameraCallback callback) throws RemoteException;

    void clear() throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    ProjectionDelegate getProjection() throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    void moveCamera(ObjectWrapper update) throws RemoteException;

    void moveCameraWithCallback(ObjectWrapper update, CameraCallback callback) throws RemoteException;

    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapterDelegate adapter) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setLocationSource(LocationSourceDelegate locationSource) throws RemoteException;

    /**
     * setIndoorEnabled and setMapStyle return a boolean result, unlike the other setters, which
     * return nothing.
     */
    boolean setMapStyle(MapStyleOptions style) throws RemoteException;

    void setMapType(int type) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    /**
     * Each event has its own listener or callback delegate type and its own setter.
     */
    void setOnCameraChangeListener(CameraChangeListener listener) throws RemoteException;

    void setOnCameraMoveListener(CameraMoveListener listener) throws RemoteException;

    void setOnCameraMoveStartedListener(CameraMoveStartedListener listener) throws RemoteException;

    void setOnCircleClickListener(CircleClickListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException;

    void setOnMapClickListener(MapClickListener listener) throws RemoteException;

    void setOnMapLoadedCallback(MapLoadedCallback callback) throws RemoteException;

    void setOnMapLongClickListener(MapLongClickListener listener) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException;

    void setOnMarkerDragListener(MarkerDragListener listener) throws RemoteException;

    void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) throws RemoteException;

    void setOnPolylineClickListener(PolylineClickListener listener) throws RemoteException;

    /**
     * Padding is passed as four ints in left, top, right, bottom order.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    void stopAnimation() throws RemoteException;
}
