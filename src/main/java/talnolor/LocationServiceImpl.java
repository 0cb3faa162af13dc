/*
 * Supplies device locations through the fused location provider. search makes one
 * LocationSearchSession per request. start delivers the last known location and then subscribes to
 * live updates on the main looper, unless cleanup has run or the request is done; cleanup
 * unsubscribes. The running flag doubles as the lock that orders start, cleanup and the
 * asynchronous last-location listener. createLastLocationCallback answers a one-shot query, giving
 * null when permission is missing or no location is known.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.request.LocationServiceRequest;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationServiceImpl extends LocationService {
    @SuppressLint("StaticFieldLeak")
    public static LocationServiceImpl instance;
    /**
     * One client, made from the constructor's context, serves every session and every one-shot
     * query.
     */
    public final FusedLocationProviderClient locationClient;

    public final class LocationSearchSession extends LocationService.LocationRequestHandler {
        public final LocationServiceImpl service = LocationServiceImpl.this;
        /**
         * Each session has its own callback object, so cleanup removes exactly the updates that
         * this session requested.
         */
        public final com.google.android.gms.location.LocationCallback locationCallback = new com.google.android.gms.location.LocationCallback() {
            // On each availability change, gained or lost, the last known location is read again
            // and delivered only if one exists.
            @Override
            @SuppressLint({"MissingPermission"})
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                LocationServiceImpl.this.locationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        deliver(new LocationPositioning(location));
                    }
                });
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A result may hold several fixes, and only the newest is delivered.
                if (locationResult.getLastLocation() != null) {
                    LocationSearchSession.this.deliver(new LocationPositioning(locationResult.getLastLocation()));
                }
            }
        };
        public final LocationRequest locationRequest;
        /**
         * True after cleanup and false after start. It is also the monitor on which start, cleanup
         * and the last-location listener synchronize.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);

        public LocationSearchSession(LocationServiceRequest request) {
            super(request);
            int duration = request.interval;
            long interval;
            long minInterval;
            // A positive interval sets both the interval and the minimum; for example, 5000 gives
            // 5000 for each and 5000 as the maximum delay. Zero or less falls back to 3000 and
            // 1000.
            if (duration > 0) {
                interval = duration;
                minInterval = interval;
            } else {
                interval = 3000L;
                minInterval = 1000L;
            }
            // Priority 100 is high accuracy. The minimum interval is capped at the interval; for
            // example 1000 against 3000 stays 1000.
            locationRequest = new LocationRequest.Builder(100, interval).setMinUpdateIntervalMillis(Math.min(minInterval, interval))
                    .setMaxUpdateDelayMillis(interval).setWaitForAccurateLocation(true).build();
        }

        @Override
        public final void cleanup() {
            synchronized (this.running) {
                // The flag is set before updates are removed, under the lock. A last-location
                // listener that completes afterwards therefore sees it and never registers
                // updates.
                this.running.set(true);
                LocationServiceImpl.this.locationClient.removeLocationUpdates(this.locationCallback);
            }
        }

        @Override
        @SuppressLint({"MissingPermission"})
        public final void start() {
            synchronized (this.running) {
                // Cleared so that a session started again after cleanup can register updates.
                this.running.set(false);
                if (!LocationServiceImpl.this.isLocationServiceEnabled()) {
                    fail(LocationCallback.ErrorType.ERR_NOT_AVAILABLE);
                }
                // The last known location is delivered first; live updates follow unless it
                // already ended the request or the request was cleaned up meanwhile.
                LocationServiceImpl.this.locationClient.getLastLocation().addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        deliver(new LocationPositioning(task.getResult()));
                    }
                    // The check and the registration share the lock, so cleanup cannot run between
                    // them and leave updates registered.
                    synchronized (this.running) {
                        if (!done && !this.running.get()) {
                            LocationServiceImpl.this.locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                        }
                    }
                });
            }
        }
    }

    public LocationServiceImpl(Context context) {
        super(context);
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    @SuppressLint("MissingPermission")
    public final LocationService.LastLocationTask createLastLocationCallback(LocationService.LastLocationCallback callback) {
        return new LocationService.LastLocationTask(callback) {
            @Override
            public final void run() {
                LocationServiceImpl service = LocationServiceImpl.this;
                // Without location permission the task completes with null at once, and the client
                // is never queried.
                if (service.isLocationPermissionGranted()) {
                    service.locationClient.getLastLocation().addOnSuccessListener(location -> set(location != null ? new LocationPositioning(location) : null));
                } else {
                    set(null);
                }
            }
        };
    }

    @Override
    public final boolean isConnected() {
        // Always true, whatever the client's state.
        return true;
    }

    @Override
    public final LocationService.LocationRequestHandler search(LocationServiceRequest locationRequest) {
        // The session's own constructor only builds the LocationRequest; updates are requested in
        // start.
        return new LocationSearchSession(locationRequest);
    }
}
