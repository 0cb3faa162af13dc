/*
 * Wraps a fused location client as a LocationService, offering one-shot last-location lookups and
 * cancellable searches that report positions as AndroidGeoPositioning objects. A search first
 * tries the cached last location and, only when that gives nothing usable or the request asks for
 * an interval, registers for continuous updates on the main looper. Updates reach the search
 * through a weakly referencing wrapper while the search itself holds the real callback strongly.
 * Start, cancel and the last-location listener all synchronize on one flag, so a late listener
 * cannot register updates after a cancel.
 */
package de.talnolor.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import de.talnolor.positioning.AndroidGeoPositioning;
import de.talnolor.positioning.ILocationServiceListener;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.request.LocationServiceRequest;

import haf.LocationClient;
import haf.LocationTask;
import haf.LocationTaskImpl;
import haf.LocationUpdateCallback;
import haf.MainExecutor;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class FusedGoogleLocationService extends LocationService {

    @SuppressLint("StaticFieldLeak")
    public static FusedGoogleLocationService instance;

    @NonNull
    public LocationClient locationClient;

    public FusedGoogleLocationService(@NonNull Context context) {
        super(context);
        locationClient = new LocationClient(context);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public CancellableLastLocationCallback createLastLocationCallback(@NonNull LastLocationCallback callback) {
        // The callback always completes through set: with a position when permission is granted
        // and a non-null result arrives, otherwise with null.
        return new CancellableLastLocationCallback(callback) {
            @Override
            public void run() {
                if (isLocationPermissionGranted()) {
                    // The task result is cast to Location; an unsuccessful task or a null result
                    // both deliver null rather than an error.
                    locationClient.getLastLocation().addOnSuccessListener(task -> set(task.isSuccessful() && task.getResult() != null ? new AndroidGeoPositioning((Location) task.getResult()) : null));
                } else {
                    set(null);
                }
            }
        };
    }

    @Override
    public LocationServiceSearch search(LocationServiceRequest request) {
        return new FusedGoogleLocationServiceSearch(request);
    }

    @Override
    public boolean isConnected() {
        // Reports connected unconditionally; no connection state is tracked by this service.
        return true;
    }

    /**
     * Forwards location callbacks through a weak reference, so the registered callback
     * does not keep the wrapped one alive.
     */
    public static class LocationCallbackWrapper extends LocationUpdateCallback {

        /**
         * Once the wrapped callback is garbage collected, get returns null and every later event
         * is dropped without notice.
         */
        public final WeakReference<LocationUpdateCallback> callbackRef;

        public LocationCallbackWrapper(LocationUpdateCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            LocationUpdateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onLocationAvailability(locationAvailability);
            }
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            LocationUpdateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onLocationResult(locationResult);
            }
        }

    }

    /**
     * A non-static inner class, so each search uses the enclosing service's locationClient and
     * location-enabled check.
     */
    public class FusedGoogleLocationServiceSearch extends LocationServiceSearch {

        /**
         * Serves both as the cancel flag and as the monitor for start, cancel and the
         * last-location listener.
         */
        private final AtomicBoolean isCancelled = new AtomicBoolean(false);
        private LocationRequest locationRequest;
        /**
         * This field is the only strong reference to the callback, so it lives exactly as long as
         * the search object.
         */
        private LocationUpdateCallback locationCallback = new LocationUpdateCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                // a status below 1000 means the location is available
                if (locationAvailability.d < 1000) {
                    notifyAvailable();
                } else {
                    // The argument is true when location services are switched off, letting
                    // listeners tell that case apart from a temporary outage.
                    notifyUnavailable(!isLocationServiceEnabled());
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Results whose accessor returns null produce no notification at all.
                if (locationResult.d() != null) {
                    notifyFound(new AndroidGeoPositioning(locationResult.d()));
                }
            }
        };
        /**
         * The same wrapper object must be passed to both requestLocationUpdates and
         * removeLocationUpdates, or the removal would not match the registration.
         */
        private LocationUpdateCallback locationCallbackWeak = new LocationCallbackWrapper(locationCallback);

        /**
         * The update request is built once here and reused by every start, so restarting a
         * cancelled search keeps the same settings.
         */
        public FusedGoogleLocationServiceSearch(LocationServiceRequest request) {
            super(request);

            locationRequest = new LocationRequest();
            locationRequest.i = true;
            // high accuracy priority
            locationRequest.a = 100;

            // A positive request interval feeds both labelled settings; for example 5000 makes
            // both 5000, while 0 falls back to 3000 and 1000.
            if ((request.getInterval() > 0)) {
                // interval
                long interval = request.getInterval();
                LocationRequest.d(interval);
                locationRequest.b = interval;
                if (!locationRequest.d) {
                    locationRequest.c = (long) (interval / 6.0);
                }
                // fastest interval
                long fastestInterval = request.getInterval();
                LocationRequest.d(fastestInterval);
                locationRequest.d = true;
                locationRequest.c = fastestInterval;
            } else {
                // interval
                LocationRequest.d(3000L);
                locationRequest.b = 3000L;
                if (!locationRequest.d) {
                    locationRequest.c = (long) (3000L / 6.0);
                }
                // fastest interval
                LocationRequest.d(1000L);
                locationRequest.d = true;
                locationRequest.c = 1000L;
            }
        }

        @Override
        public void cancel() {
            // The flag is set before updates are removed, inside the lock, so a pending
            // last-location listener sees the cancel and does not register again.
            synchronized (isCancelled) {
                isCancelled.set(true);
                locationClient.removeLocationUpdates(locationCallbackWeak);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void start() {
            // Clearing the flag lets a cancelled search be started again; when location services
            // are off it reports ERR_NOT_AVAILABLE and queries nothing.
            synchronized (isCancelled) {
                isCancelled.set(false);
                if (!isLocationServiceEnabled()) {
                    notifyError(ILocationServiceListener.ErrorType.ERR_NOT_AVAILABLE);
                    return;
                }
                LocationTask lastLocationTask = locationClient.getLastLocation();
                lastLocationTask.addOnSuccessListener(task -> {
                            synchronized (isCancelled) {
                                if (!isCancelled.get()) {
                                    // request updates unless the last known location was delivered and no interval is wanted
                                    if (!task.isSuccessful() || task.getResult() == null || !notifyFound(new AndroidGeoPositioning((Location) task.getResult())) || request.getInterval() > 0) {
                                        // Update callbacks are delivered on the main looper,
                                        // whatever thread start was called on.
                                        locationClient.requestLocationUpdates(locationRequest, locationCallbackWeak, Looper.getMainLooper());
                                    }
                                }
                            }
                        }
                );
                ((LocationTaskImpl) lastLocationTask).addOnFailureListener(MainExecutor.EXECUTOR, t -> {
                    if (!isLocationServiceEnabled()) {
                        notifyError(ILocationServiceListener.ErrorType.ERR_NO_PROVIDER);
                    } else {
                        notifyError(ILocationServiceListener.ErrorType.ERR_NOT_AVAILABLE);
                    }
                });
            }
        }

        /**
         * Gives code that holds only the search a way back to its enclosing service.
         */
        final FusedGoogleLocationService outerService() {
            return FusedGoogleLocationService.this;
        }

    }

}
