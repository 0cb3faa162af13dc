/*
 * Serves location fixes from Android's LocationManager. getInstance keeps one shared service per
 * application context, search wraps each request in a LocationSearchTask, and
 * createLastLocationCallback builds a task that reports only a cached fix. A search task offers
 * the last known GPS fix, then the network fix, to deliver. It registers for live updates on each
 * enabled provider when no cached fix was accepted or the request has a positive interval. The
 * manager only ever holds the task through a WeakLocationListener, which cleanup unregisters.
 * Every lookup first checks isConnected and location permission.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.positioning.LocationCallback;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.request.LocationServiceRequest;

import java.lang.ref.WeakReference;

/**
 * A positioning service which utilizes Android's LocationManager, which is part of the SDK itself.
 */
public final class AndroidLocationService extends LocationService {
    /**
     * Replaced by getInstance whenever the caller's application context differs from the one the
     * stored service was built with.
     */
    @SuppressLint("StaticFieldLeak") public static AndroidLocationService instance;

    /**
     * Resolves the application context before locking, so calls from different activities of one
     * application share a service, while a different application context replaces it.
     */
    public static AndroidLocationService getInstance(Context context) {
        Context app = context.getApplicationContext();
        synchronized (AndroidLocationService.class) {
            if ((instance == null) || (app != instance.context)) {
                instance = new AndroidLocationService(app);
            }
        }
        return instance;
    }

    /**
     * Null when the system hands back no location service; isConnected reports exactly this
     * condition.
     */
    public final LocationManager locationManager;

    public AndroidLocationService(Context context) {
        super(context);
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public boolean isConnected() {
        return locationManager != null;
    }

    @Override
    public LocationRequestHandler search(LocationServiceRequest request) {
        return new LocationSearchTask(request);
    }

    @Override
    public LastLocationTask createLastLocationCallback(LastLocationCallback callback) {
        // Falls back to the network provider only when GPS has no cached fix, and reports null
        // when the service is not connected, permission is missing or neither provider has a fix.
        return new LastLocationTask(callback) {
            @Override
            public void run() {
                Location location = null;
                LocationPositioning position = null;

                if (isConnected() && isLocationPermissionGranted()) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        position = new LocationPositioning(location);
                    } else {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    if (location != null) {
                        position = new LocationPositioning(location);
                    }
                }

                set(position);
            }
        };
    }

    /*
        Inner classes
     */

    public final class LocationSearchTask extends LocationRequestHandler implements LocationListener {
        /**
         * Passed to LocationManager in place of the task itself, so the manager keeps only a weak
         * link to this task.
         */
        public final WeakLocationListener listener;

        public LocationSearchTask(LocationServiceRequest request) {
            super(request);
            listener = new WeakLocationListener(this);
        }

        @Override
        public void start() {
            // A missing manager is reported as PERMISSION_DENIED too, and the method returns
            // before anything is posted.
            if (!isConnected() || !isLocationPermissionGranted()) {
                fail(LocationCallback.ErrorType.PERMISSION_DENIED);
                return;
            }

            // Lookups and registrations run on the main looper, so requestLocationUpdates binds
            // listener callbacks to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // enabled stays true until deliver returns true for a cached fix; a true
                    // result from deliver ends the search unless the request is periodic.
                    boolean enabled = true;
                    Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnown != null) {
                        enabled = !deliver(new LocationPositioning(lastKnown));
                        // Clearing the GPS fix keeps it from being delivered a second time at the
                        // check below when the network lookup is skipped.
                        lastKnown = null;
                    }

                    if (enabled) {
                        lastKnown = outer().locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (lastKnown != null) {
                        enabled = !deliver(new LocationPositioning(lastKnown));
                    }

                    // Request updates if no last known location was accepted or the request is periodic
                    if (enabled || request.interval > 0) {
                        // Registration uses request.interval as the minimum time and 0 as the
                        // minimum distance. With interval 0 and an accepted cached fix nothing is
                        // registered; with interval 5000 both enabled providers are still
                        // registered.
                        boolean retriggering = false;
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    request.interval, 0F, listener);
                            retriggering = true;
                        }

                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    request.interval, 0F, listener);
                            retriggering = true;
                        }

                        if (!retriggering) {
                            // Reached only when neither provider is enabled, so no update could
                            // ever arrive.
                            fail(LocationCallback.ErrorType.ERR_NO_PROVIDER);
                        }
                    }
                }
            });
        }

        @Override
        public void cleanup() {
            // Without permission the listener is left registered rather than calling
            // removeUpdates.
            if (isLocationPermissionGranted()) {
                locationManager.removeUpdates(listener);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            // The result of deliver is ignored here; a periodic request keeps receiving updates
            // until cleanup.
            deliver(new LocationPositioning(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // For periodic requests, a re-enabled provider resends the handler's stored location
            // straight to the request callback, without going through deliver.
            if ((request.interval > 0) && (location != null)) {
                request.getCallback().onLocationFound(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Disabling either provider fails the search, even while the other provider is still
            // enabled.
            fail(LocationCallback.ErrorType.ERR_NO_PROVIDER);
        }

        final AndroidLocationService outer() {
            return AndroidLocationService.this;
        }
    }

    /**
     * Forwards each callback to the task while the task is still reachable; once the task has been
     * collected, callbacks are dropped silently.
     */
    public static final class WeakLocationListener implements LocationListener {
        public final WeakReference<LocationListener> listenerRef;

        public WeakLocationListener(LocationSearchTask listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onLocationChanged(Location location) {
            LocationListener listener = listenerRef.get();
            if (listener != null) listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LocationListener listener = listenerRef.get();
            if (listener != null) listener.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LocationListener listener = listenerRef.get();
            if (listener != null) listener.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LocationListener listener = listenerRef.get();
            if (listener != null) listener.onProviderDisabled(provider);
        }
    }
}
