/*
 * Supplies the map's my-location marker with positions whose bearing can be replaced by a device
 * bearing. A RotationTracker acts as the location source: startUpdates asks LocationService for a
 * location with a one-second timeout and registers at BearingProvider, and every location or
 * bearing callback re-sends a copy of the last location to its listener. setBearingUpdateMode
 * swaps in a new tracker for the chosen mode, while start and stop attach it to or detach it from
 * the OrientationUpdater. The outer bearingRegistered flag is shared by all trackers.
 */
package de.talnolor.googlemap.component;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.g;
import androidx.lifecycle.m;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.BearingUpdateMode;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationResultListener;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.proguard.Keep;

import haf.LifecycleAwareComponent;
import haf.LocationRequest;
import haf.LocationSource;
import haf.OrientationUpdater;

import java.util.concurrent.TimeUnit;

/**
 * Helper class for rotating and positioning the user location marker on the map.
 */
public class GoogleMapMyLocationMarkerRotationHelper implements LifecycleAwareComponent {

    /**
     * Both are one second: the first is the timeout put on each location request (narrowed to
     * int), the second the default interval at which a tracker asks BearingProvider for updates.
     */
    public static final long locationTimeoutMillis = TimeUnit.SECONDS.toMillis(1);
    public static final long bearingIntervalMillis = TimeUnit.SECONDS.toMillis(1);

    /**
     * Must be set before setBearingUpdateMode runs, since each new tracker reads its application
     * context from here.
     */
    public Context context;
    /**
     * Written by each tracker's startUpdates with the result of registering at BearingProvider and
     * read by every tracker; a replacement tracker is registered at once only if that registration
     * succeeded.
     */
    public boolean bearingRegistered;
    public RotationTracker bearingTracker;
    public OrientationUpdater orientationUpdater;

    /**
     * Switching modes replaces the tracker. The old one first cancels its location request and is
     * unregistered from BearingProvider, so it publishes no more updates.
     */
    public void setBearingUpdateMode(BearingUpdateMode bearingUpdateMode) {
        if (bearingTracker != null) {
            bearingTracker.stopUpdates();
        }
        switch (bearingUpdateMode) {
            case REGULAR:
                // Cleared before stop() so that stop() only detaches the source and does not stop
                // the old tracker a second time.
                bearingTracker = null;
                stop();
                bearingTracker = new RotationTracker(context);
                bearingTracker.bearingIntervalMillis = bearingIntervalMillis;
                if (bearingRegistered) {
                    BearingProvider.getInstance(bearingTracker.context)
                            .registerListener(bearingTracker, null, bearingTracker.bearingIntervalMillis);
                }
                // start() hands the new tracker over only when MAP_MYLOCATION_CUSTOM_ROTATION is
                // on; otherwise REGULAR mode leaves the marker without a source.
                start();
                break;
            case ACTIVE_COMPASS:
                bearingTracker = new RotationTracker(context);
                // -1: bearing updates without interval
                bearingTracker.bearingIntervalMillis = -1;
                if (bearingRegistered) {
                    BearingProvider.getInstance(bearingTracker.context)
                            .registerListener(bearingTracker, null, -1L);
                }
                // Compass mode makes notifyListener put the sensor bearing on every published
                // location, not only on those whose own bearing is 0; this branch attaches the
                // source directly, without the config check in start().
                bearingTracker.compassMode = true;
                if (orientationUpdater != null) {
                    orientationUpdater.setLocationSource(bearingTracker);
                }
                break;
        }
    }

    public final class RotationTracker implements LocationSource, LocationResultListener,
            BearingProvider.BearingChangeListener
    {
        public final Context context;
        public LocationService locationService;
        public LocationSource.LocationUpdateListener listener;
        public LocationRequest locationRequest;

        public Location lastLocation;
        public float bearing;
        public long bearingIntervalMillis = GoogleMapMyLocationMarkerRotationHelper.bearingIntervalMillis;
        public boolean compassMode;

        public RotationTracker(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public final void startUpdates(final LocationSource.LocationUpdateListener listener) {
            // Each call replaces the listener and builds a fresh request; stopUpdates cancels only
            // the latest one.
            RotationTracker.this.listener = listener;

            locationService = LocationServiceFactory.getLocationService(context);
            locationRequest = new LocationRequest(this);
            locationRequest.timeoutMillis = (int) locationTimeoutMillis;
            locationService.requestLocation(locationRequest);

            // Stored in the outer field, so the result decides for this and any later tracker
            // whether sensor bearings are applied.
            bearingRegistered = BearingProvider.getInstance(context).registerListener(this, null, bearingIntervalMillis);
        }

        public final void stopUpdates() {
            // locationService is null until startUpdates has run, so there is nothing to cancel
            // before that.
            if (locationService != null) {
                locationService.cancelRequest(locationRequest);
            }
            BearingProvider.getInstance(context).deregisterListener(this);
        }

        public final void notifyListener() {
            if (lastLocation == null) {
                return;
            }
            // Publishes a copy, so setting the bearing leaves the stored location untouched.
            // Example in REGULAR mode with a registered listener: a fix with bearing 0 and a
            // sensor bearing of 90 goes out with 90, while a fix with bearing 45 keeps 45.
            Location locationToPublish = new Location(lastLocation);
            if (bearingRegistered && (compassMode || lastLocation.getBearing() == (float)0.0)) {
                locationToPublish.setBearing(bearing);
            }
            if (listener != null) {
                listener.onLocationChanged(locationToPublish);
            }
        }

        @Override
        public final void onBearingChanged(float bearing, float accuracy) {
            // Nothing is published until a location has arrived; after that each sensor change
            // re-sends the last location with the new bearing.
            RotationTracker.this.bearing = bearing;
            notifyListener();
        }

        @Override
        public final void onLocationFound(GeoPositioning geoPositioning) {
            // Null results are ignored and the previous location stays in use.
            if (geoPositioning == null || geoPositioning.getLocation() == null) {
                return;
            }
            lastLocation = geoPositioning.getLocation();
            notifyListener();
        }

        @Override
        public final void onTimeout() {
        }

        @Override
        public final void onError(LocationResultListener.LocationError locationError) {
        }
    }

    @Keep
    @m(g.a.ON_RESUME)
    public void start() {
        if (MainConfig.INSTANCE.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            if (bearingTracker != null) {
                if (orientationUpdater != null) {
                    orientationUpdater.setLocationSource(bearingTracker);
                }
            }
        }
    }

    @Keep
    @m(g.a.ON_PAUSE)
    public void stop() {
        // Detaching the source on pause stops marker updates; the tracker's location request and
        // bearing listener are released too, and start() hands the source over again.
        if (orientationUpdater != null) {
            orientationUpdater.setLocationSource(null);
        }
        if (bearingTracker != null) {
            bearingTracker.stopUpdates();
        }
    }
}
