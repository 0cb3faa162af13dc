package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.WorkSource;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Location service that runs on a fused location client; it always reports itself connected.
 */
public final class LocationServiceImpl extends LocationService {
    @SuppressLint("StaticFieldLeak")
    public static LocationServiceImpl instance;
    public final LocationClient locationClient;

    public final class LocationSearchSession extends LocationService.LocationRequestHandler {
        public final LocationCallbackAdapter2 locationCallback = new LocationCallbackAdapter2() {
            @Override
            @SuppressLint({"MissingPermission"})
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // On an availability change it fetches the last known location again, so the
                // callers still get a fix.
                LocationTask task = LocationServiceImpl.this.locationClient.getLastLocation();
                task.addSuccessListener(new AvailabilitySuccessListener(this));
                task.addFailureListener(SharedSerializer.INSTANCE, new AvailabilityFailureListener(this));
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Results with no location are dropped rather than delivered as null.
                if (locationResult.g() != null) {
                    LocationSearchSession.this.deliver(new LocationPositioning(locationResult.g()));
                }
            }
        };
        public final LocationRequest locationRequest;
        /**
         * Guards start and cleanup; cleanup sets it to true and start clears it.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);

        public LocationSearchSession(LocationRequest2 request) {
            super(request);
            int duration = request.interval;
            long interval;
            long minInterval;
            // A positive interval is used as both update and minimum interval. Zero or less gives
            // defaults of 3000 ms and 1000 ms.
            if (duration > 0) {
                interval = duration;
                minInterval = interval;
            } else {
                interval = 3000L;
                minInterval = 1000L;
            }
            ArgumentChecks.check("intervalMillis must be greater than or equal to 0", interval >= 0L);
            // 100 is the priority passed to the request below and is checked here first.
            LocationPriority.validate(100);
            ArgumentChecks.check("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                    minInterval == -1L || minInterval >= 0L);
            // The minimum interval is capped at the interval; for example 1000 against 3000 stays
            // 1000, and -1 takes the interval.
            locationRequest = new LocationRequest(100, interval, minInterval == -1L ? interval : Math.min(minInterval, interval), Math.max(0L, interval), Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, interval, 0, 0, false, new WorkSource(null), null);
        }

        @Override
        public final void cleanup() {
            // Locking on running keeps cleanup from overlapping a start in progress.
            synchronized (this.running) {
                this.running.set(true);
                LocationServiceImpl.this.locationClient.removeLocationUpdates(this.locationCallback);
            }
        }

        @Override
        @SuppressLint({"MissingPermission"})
        public final void start() {
            synchronized (this.running) {
                this.running.set(false);
                // A disabled service reports a failure, yet the last-location lookup below still
                // runs.
                if (!LocationServiceImpl.this.isLocationServiceEnabled()) {
                    fail(LocationCallback.ErrorType.ERR_NOT_AVAILABLE);
                }
                LocationTask task = LocationServiceImpl.this.locationClient.getLastLocation();
                task.addSuccessListener(new SearchStartSuccessListener(this));
                task.addFailureListener(SharedSerializer.INSTANCE, new SearchStartFailureListener(this));
            }
        }
    }

    public LocationServiceImpl(Context context) {
        super(context);
        this.locationClient = ViewFactory.createHost(context);
    }

    @Override
    @SuppressLint("MissingPermission")
    public final LocationService.LastLocationTask createLastLocationCallback(LocationService.LastLocationCallback callback) {
        // Without location permission the task finishes with null instead of asking the client.
        return new LocationService.LastLocationTask(callback) {
            @Override
            public final void run() {
                LocationServiceImpl service = LocationServiceImpl.this;
                if (service.isLocationPermissionGranted()) {
                    service.locationClient.getLastLocation().addSuccessListener(new LastLocationSuccessListener(this));
                } else {
                    set(null);
                }
            }
        };
    }

    @Override
    public final boolean isConnected() {
        // Always true, since no separate connect step is needed here.
        return true;
    }

    @Override
    public final LocationService.LocationRequestHandler search(LocationRequest2 locationRequest) {
        return new LocationSearchSession(locationRequest);
    }
}
