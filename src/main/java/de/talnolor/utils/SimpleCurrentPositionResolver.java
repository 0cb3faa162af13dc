package de.talnolor.utils;

import android.content.Context;

import de.talnolor.data.request.CancelableTask;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.LocationServiceFactory;

import talnolor.LocationRequestParams;

/**
 * A simple wrapper for a LocationService and ensures at least {@link #WAIT_BETWEEN_LAST_LOCATIONS} milliseconds
 * are between the location requests sent.
 */
public class SimpleCurrentPositionResolver {

    private static final long WAIT_BETWEEN_LAST_LOCATIONS = 90 * 1000;

    public final LocationService locationService;
    /**
     * Static, so the 90 s throttle is shared by all instances.
     */
    public static long lastRequestTime = 0;

    public SimpleCurrentPositionResolver(Context context) {
        locationService = LocationServiceFactory.getLocationService(context);
    }

    public CancelableTask getLastPosition(LocationService.LastLocationCallback callback) {
        // re-request the location to make sure it is up-to date again, if the last request
        // is older than 90 seconds
        long currentTime = System.currentTimeMillis();
        // The first call always requests, because lastRequestTime starts at 0.
        if (lastRequestTime + WAIT_BETWEEN_LAST_LOCATIONS < currentTime) {
            locationService.requestLocation(LocationRequestParams.createDefault());
            lastRequestTime = currentTime;
        }
        // Returns the last known location at once; a fresh request issued above may not have
        // finished yet.
        return locationService.getLastLocation(callback);
    }

}
