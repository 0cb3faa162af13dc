/*
 * Gives a map wrapper a location source that merges device location fixes with compass bearing
 * readings, and ties that source to the lifecycle. On pause, the source is detached and
 * deactivated; on resume, it is reattached if a config flag allows. applyUpdateMode replaces the
 * source: REGULAR builds one with a one-second bearing interval, and ACTIVE_COMPASS builds one
 * with interval -1 that always overrides the location bearing. Once activated, the inner source
 * requests locations every second and registers for bearing changes. Each location or bearing
 * event then delivers a copy of the last fix. bearingRegistered is outer state that activate
 * writes and both classes read.
 */
package talnolor;

import android.content.Context;
import android.location.Location;

import de.talnolor.app.MainConfig;
import de.talnolor.maps.component.BearingUpdateMode;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

import java.util.concurrent.TimeUnit;

public class LocationOverlayBase implements LifecycleEventObserver {

    public static final long LOCATION_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    public static final long BEARING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * applyUpdateMode reads context to build each new source. A null listener turns the map calls
     * in dispatch, clear and ACTIVE_COMPASS into no-ops.
     */
    public Context context;
    public GoogleMapWrapper listener;

    /**
     * Current location source, replaced by applyUpdateMode; it is null until a mode is applied.
     */
    public LocationOverlayState bearingListener;
    /**
     * Result of the latest bearing registration in activate. It decides whether applyUpdateMode
     * registers a new source at once and whether deliverLocation applies the compass bearing.
     */
    public boolean bearingRegistered;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            clearBearing();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            dispatchBearing();
        }
    }

    /**
     * The old source is deactivated first so that its location request and bearing listener stop
     * before it is replaced.
     */
    public void applyUpdateMode(BearingUpdateMode updateMode) {
        if (bearingListener != null) {
            bearingListener.deactivate();
        }
        switch (updateMode) {
            case REGULAR:
                // The field is nulled before clearBearing so that the old source, already
                // deactivated, is not deactivated again while the map is detached.
                bearingListener = null;
                clearBearing();

                bearingListener = new LocationOverlayState(context);
                bearingListener.bearingIntervalMs = BEARING_INTERVAL_MS;
                if (bearingRegistered) {
                    // Registers the new source immediately if the previous one had registered;
                    // activate registers it again later.
                    BearingProvider.getInstance(bearingListener.appContext).registerListener(bearingListener, null, BEARING_INTERVAL_MS);
                }
                // Reattaches the source only if the config flag allows it.
                dispatchBearing();
                break;
            case ACTIVE_COMPASS:
                bearingListener = new LocationOverlayState(context);
                // The value -1 is passed as the interval in both registerListener calls for this
                // mode.
                bearingListener.bearingIntervalMs = -1;
                if (bearingRegistered) {
                    BearingProvider.getInstance(bearingListener.appContext).registerListener(bearingListener, null, -1);
                }
                // Makes deliverLocation replace the bearing of every fix, not only fixes whose
                // bearing is 0.
                bearingListener.useBearingFallback = true;
                if (listener != null) {
                    // Attached directly, without the config flag check that dispatchBearing
                    // applies.
                    listener.setLocationSource(bearingListener);
                }
                break;
        }
    }

    public final class LocationOverlayState implements MapLocationSource, LocationCallback, BearingProvider.BearingChangeListener {
        /**
         * The application context is stored rather than the context that was passed in.
         */
        public final Context appContext;
        public MapLocationSource.LocationChangedListener callback;
        public LocationService locationService;
        public float bearing;
        public boolean useBearingFallback;
        public LocationServiceRequest locationRequest;
        public Location lastLocation;
        public long bearingIntervalMs = BEARING_INTERVAL_MS;

        public LocationOverlayState(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public final void activate(MapLocationSource.LocationChangedListener callback) {
            this.callback = callback;
            Context appContext = this.appContext;
            locationService = LocationServiceFactory.getLocationService(appContext);
            locationRequest = new LocationServiceRequest(this);
            locationRequest.interval = (int) LOCATION_INTERVAL_MS;
            locationService.requestLocation(locationRequest);
            // Writes the outer field, so the outer object sees whether this source's bearing
            // registration succeeded.
            bearingRegistered = BearingProvider.getInstance(appContext).registerListener(this, null, bearingIntervalMs);
        }

        /**
         * Cancels the location request only if activate ran, and always deregisters the bearing
         * listener.
         */
        public final void deactivate() {
            if (locationService != null) {
                locationService.cancelRequest(locationRequest);
            }
            BearingProvider.getInstance(appContext).deregisterListener(this);
        }

        @Override
        public final void onError(LocationCallback.ErrorType type) {
            /*do nothing*/
        }

        @Override
        public final void onLocationFound(GeoPositioning position) {
            if (position == null) {
                return;
            }
            // Every non-null position is cast to LocationPositioning, so any other type throws
            // ClassCastException.
            Location location = ((LocationPositioning) position).location;
            if (location == null) {
                return;
            }
            lastLocation = location;
            deliverLocation();
        }

        @Override
        public final void onTimeout() {
        }

        @Override
        public final void onBearingChanged(float bearing, float accuracy) {
            this.bearing = bearing;
            deliverLocation();
        }

        /**
         * Sends a copy of the last fix so the stored one stays unchanged, and sends nothing before
         * the first fix. The compass bearing is applied only while registered, and only in compass
         * mode or when the fix reports bearing 0. For example, a fix with bearing 90 in REGULAR
         * mode keeps 90.
         */
        public final void deliverLocation() {
            if (lastLocation == null) {
                return;
            }
            Location location = new Location(lastLocation);
            if (bearingRegistered && (useBearingFallback || (lastLocation.getBearing() == 0f))) {
                location.setBearing(bearing);
            }
            if (callback != null) {
                callback.onLocationChanged(location);
            }
        }
    }

    public void dispatchBearing() {
        // The config flag defaults to true; when it is false, this method never attaches the
        // source.
        if (MainConfig.INSTANCE.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
            if (bearingListener != null && listener != null) {
                listener.setLocationSource(bearingListener);
            }
        }
    }

    /**
     * Detaches the map first and then stops the source's updates.
     */
    public void clearBearing() {
        if (listener != null) {
            listener.setLocationSource(null);
        }
        if (bearingListener != null) {
            bearingListener.deactivate();
        }
    }
}
