/*
 * Links a location service and a bearing provider to a map view through one inner Listener. The
 * Listener stores fixes and bearings and invalidates the view so that draw runs again.
 * startTracking and stopTracking flip isTracking and register or cancel the requests. These
 * methods, draw and the location callback all synchronize on the overlay, so a fix that arrives
 * after stop is discarded. Subclasses supply only drawLocation, which receives the last fix and
 * its coordinate.
 */
package talnolor;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;

import de.talnolor.app.MainConfig;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

/**
 * Map overlay that tracks the device location and bearing while started and draws the current position.
 */
public abstract class LocationOverlay extends MapOverlay {

    public final MapView mapView;
    public final LocationService locationService;
    public final BearingProvider bearingProvider;
    public final LocationRequest2 locationRequest;
    /**
     * One listener instance serves both the location request and the bearing updates, so the same
     * object must be passed when cancelling and deregistering.
     */
    public final Listener locationCallback = new Listener();
    /**
     * Stays null until the first fix after startTracking. stopTracking resets it to null, so an
     * old fix is not drawn after a restart.
     */
    public Location lastLocation = null;
    public boolean isTracking;
    public float bearing;

    public LocationOverlay(Context context, MapView mapView) {
        super();

        if (mapView == null) {
            throw new IllegalArgumentException("mapView can not be null");
        }

        this.mapView = mapView;
        this.locationService = LocationServiceFactory.getLocationService(context);
        this.locationRequest = new LocationRequest2(locationCallback);
        // The interval is set in the constructor, before any startTracking call can pass the
        // request to the location service.
        locationRequest.interval = 1000;
        this.bearingProvider = BearingProvider.getInstance(context);
    }

    @Override
    public final synchronized void draw(Canvas canvas, MapView mapView) {
        GeoCoordinate position = (lastLocation == null) ? null
                : new GeoCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude());
        // Nothing is drawn unless tracking is on and a fix exists.
        if (isTracking && lastLocation != null && position != null) {
            drawLocation(canvas, mapView, lastLocation, position);
        }
    }

    public final synchronized void stopTracking() {
        if (!isTracking) {
            // already stopped
            return;
        }

        locationService.cancelRequest(locationRequest);
        bearingProvider.deregisterListener(locationCallback);

        isTracking = false;
        lastLocation = null;
    }

    public final synchronized void startTracking() {
        if (isTracking) {
            // already tracking
            return;
        }

        isTracking = true;
        locationService.requestLocation(locationRequest);

        // Bearing updates are registered only when MAP_MYLOCATION_CUSTOM_ROTATION is on, which is
        // the default here. The value 50 is passed to the provider as given.
        if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            bearingProvider.registerListener(locationCallback, null, 50L);
        }
    }

    public abstract void drawLocation(Canvas canvas, MapView mapView, Location location, GeoCoordinate geoPoint);

    public final class Listener implements LocationCallback, BearingProvider.BearingChangeListener {

        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
            // Expects every delivered result to be a LocationPositioning; any other type throws
            // ClassCastException.
            Location location = ((LocationPositioning) geoPositioning).location;

            synchronized (LocationOverlay.this) {
                if (!isTracking) {
                    return;
                }
                lastLocation = location;
            }
            // The view is invalidated outside the lock, after the fix has been stored.
            mapView.invalidate();
        }

        @Override
        public final void onError(LocationCallback.ErrorType errorType) {
            // don't care
        }

        @Override
        public final void onTimeout() {
            // don't care
        }

        @Override
        public final void onBearingChanged(float newBearing, float accuracy) {
            // The bearing is stored and the view redrawn without checking isTracking.
            bearing = newBearing;
            mapView.invalidate();
        }

    }

}
