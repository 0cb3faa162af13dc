package de.talnolor.positioning;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.request.CancelableTask;
import de.talnolor.utils.AppUtils;

import de.talnolor.positioning.request.LocationServiceRequest;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LocationService {
    public static final long TIME_FAST = 10 * 1000;    // 10 sec
    public static final long TIME_COARSE = 20 * 1000;    // 20 sec
    public static final AtomicInteger requestIdCounter = new AtomicInteger();


    /**
     * Returns a new task for requesting the last known location.
     */
    public abstract LastLocationTask createLastLocationCallback(LastLocationCallback callback);

    /**
     * Returns a new location request handler connected to this service.
     *
     * @param request The request data
     * @return The actual handler
     */
    public abstract LocationService.LocationRequestHandler search(LocationServiceRequest request);

    /**
     * Returns whether the service is connected to an internal or external positioning service.
     *
     * @return {@code true} if {@link #requestLocation(LocationServiceRequest)} can be used to obtain a location
     */
    public abstract boolean isConnected();

    public final HashSet<Integer> bindings = new HashSet<>();
    /**
     * Keyed by the request object itself. The same request can be active only once.
     */
    public final ConcurrentHashMap<LocationServiceRequest, LocationService.LocationRequestHandler> activeRequests = new ConcurrentHashMap<>();
    public final ScheduledExecutorService scheduler;
    public final LocationPermissionChecker permissionChecker;

    protected Context context;

    public LocationService(Context context) {
        // Only the application context is stored. The permission checker still gets the context as
        // passed in.
        this.context = context.getApplicationContext();
        // A single thread runs all timeout tasks.
        scheduler = Executors.newScheduledThreadPool(1);
        permissionChecker = new LocationPermissionChecker(context);
    }

    /**
     * Cleans up every pending location request, notifies it with a
     * {@link LocationCallback.ErrorType#SERVICE_DISCONNECTED} error and forgets it.
     */
    public final synchronized void disconnectAll() {
        // cleanup runs before fail, so the handler has stopped delivering before the error
        // callback is called. Periodic requests are not marked done by fail, so they are removed
        // by the clear below.
        for (LocationRequestHandler request :  activeRequests.values()) {
            request.cleanup();
            request.fail(LocationCallback.ErrorType.SERVICE_DISCONNECTED);
        }
        activeRequests.clear();
    }

    /**
     * Lets a client register to this service.
     * Returns a id that has to be passed to {@link #release(int)} when the service is no longer needed.
     *
     * @return A binding handle which can later be used to unbind again.
     */
    public int bind() {
        synchronized (LocationService.this) {
            // Ids come from a counter shared by all service instances, so an id is unique across
            // them.
            int bindId = requestIdCounter.getAndIncrement();
            bindings.add(bindId);
            return bindId;
        }
    }

    /**
     * Unbinds a previous registered service binding.
     * If all bindings are removed, all active location requests will be canceled.
     *
     * @param bindId The id returned by {@link #bind()}
     */
    public synchronized void release(int bindId) {
        // Unknown or already released ids are ignored, so a double release cannot disconnect other
        // clients.
        if (!bindings.contains(bindId)) {
            return;
        }
        bindings.remove(bindId);
        if (bindings.isEmpty()) {
            disconnectAll();
        }
    }

    /**
     * Tries to cancel the given location request.
     * This does nothing if the request is no longer active.
     *
     * @param request The request to cancel
     */
    public synchronized void cancelRequest(LocationServiceRequest request) {
        LocationService.LocationRequestHandler req = activeRequests.get(request);
        if (req != null) {
            synchronized (req) {
                req.done = true;
            }
            req.cleanup();
            // The handler is removed only after cleanup, so it stops delivering before it is
            // dropped.
            activeRequests.remove(request);
        }
    }

    /**
     * Sends a location request. A positive timeout of the request for a single location
     * will result into a timeout callback if the location request takes longer than the
     * given number of milliseconds. A request that is already active is ignored.
     *
     * @param request The request parameters
     */
    public synchronized void requestLocation(LocationServiceRequest request) {
        if (activeRequests.containsKey(request)) {
            return;
        }
        // start connection
        LocationService.LocationRequestHandler callback = search(request);
        activeRequests.put(request, callback);
        callback.start();
    }

    /**
     * Requests the last known location.
     *
     * @return A task that has to be canceled before it is disposed
     */
    public CancelableTask getLastLocation(LastLocationCallback callback) {
        LastLocationTask task = createLastLocationCallback(callback);
        // The task runs at once; its callback may arrive later.
        task.run();
        return task;
    }

    /**
     * Checks whether the COARSE or FINE location permission is granted
     *
     * @return true if this app has one of the location permissions. False otherwise
     */
    public boolean isLocationPermissionGranted() {
        return permissionChecker.isCoarseLocationGranted() || permissionChecker.isFineLocationGranted();
    }

    /**
     * check if location is active globally
     *
     * @return true if location is active globally; otherwise - false
     */
    @SuppressWarnings("deprecation")
    public synchronized boolean isLocationServiceEnabled() {
        try {
            int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            // Any mode other than off counts as enabled.
            return (mode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            if (AppUtils.isDebug()) {
                Log.e("LocationService", "", e);
            }
            return false;
        }
    }

    public interface LastLocationCallback {
        void set(GeoPositioning positions);
    }

    public abstract static class LastLocationTask extends CancelableTask implements LastLocationCallback {
        public final LastLocationCallback callback;

        public LastLocationTask(LastLocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public final synchronized void set(GeoPositioning positions) {
            // After cancel, a late result is dropped.
            if (!isCanceled()) {
                callback.set(positions);
            }
        }
    }

    /**
     * Base class for active location requests. The actual registering to the suitable service is done by the subclasses.
     */
    public abstract class LocationRequestHandler {
        public final LocationServiceRequest request;
        public boolean done;
        public LocationPositioning location;

        /**
         * starts this request
         */
        public abstract void start();

        /**
         * called when this request is no longer needed. Subclasses should
         * free every resource related to this request
         */
        public abstract void cleanup();

        public LocationRequestHandler(LocationServiceRequest request) {
            this.request = request;
            // Only single requests (interval 0 or less) with a positive timeout get a timeout
            // task; periodic requests never time out.
            if (request.interval <= 0 && request.timeout > 0) {
                LocationRequestHandler.TimeoutTask task = new LocationRequestHandler.TimeoutTask();
                if (request.timeout < 0) {
                } else {
                    scheduler.schedule(task, request.timeout, TimeUnit.MILLISECONDS);
                }
            }
        }

        /**
         * notifies the requests dispatcher with a suitable location
         *
         * @return Whether this location was accepted by the request
         */
        public final synchronized boolean deliver(LocationPositioning location) {
            // check if this request is done already
            if (done) {
                return false;
            }

            // A location rejected by any constraint does not end a single request.
            if (!request.matches(location)) {
                return false;
            }

            // a single request ends with this location
            if (request.interval <= 0) {
                // Single requests leave the active map before the callback fires, so the callback
                // can issue a new request right away.
                cleanup();
                activeRequests.remove(request, this);
                done = true;
            }

            this.location = location;
            request.getCallback().onLocationFound(location);
            return true;
        }

        /**
         * notifies the requests dispatcher with an error
         *
         * @param error to notify
         * @return Whether the handler was still active
         */
        public final synchronized boolean fail(LocationCallback.ErrorType error) {
            if (!done) {
                // a single request ends with an error
                if (request.interval <= 0) {
                    cleanup();
                    activeRequests.remove(request, this);
                    done = true;
                }
                request.getCallback().onError(error);
                return true;
            }
            return false;
        }

        /**
         * A {@link Runnable} that will be notified when
         * this request is overdue for locating the users position
         */
        public final class TimeoutTask implements Runnable {

            @Override
            public final void run() {
                synchronized (LocationService.LocationRequestHandler.this) {
                    if (!done) {
                        cleanup();
                        activeRequests.remove(request, LocationService.LocationRequestHandler.this);
                        request.getCallback().onTimeout();
                    }
                    // Marked done even when a location already arrived, so later deliveries are
                    // refused.
                    done = true;
                }
            }
        }
    }


}
