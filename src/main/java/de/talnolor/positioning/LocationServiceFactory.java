/*
 * Chooses the location service for the app: LocationServiceImpl when Google Play services are
 * available, otherwise AndroidLocationService, optionally wrapped in a fixed position read from
 * preferences.
 */
package de.talnolor.positioning;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import talnolor.AndroidLocationService;
import talnolor.AppPrefs;
import talnolor.LocationServiceImpl;

/**
 * Factory class to obtain the LocationService used by the app.
 */
public class LocationServiceFactory {

    public static LocationService getDefaultLocationService(Context context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            Context applicationContext = context.getApplicationContext();
            // A result of 0 means success; the Play-based service is then a process-wide
            // singleton, created once under the class lock with the application context.
            synchronized (LocationServiceImpl.class) {
                if (LocationServiceImpl.instance == null) {
                    LocationServiceImpl.instance = new LocationServiceImpl(applicationContext);
                }
            }
            return LocationServiceImpl.instance;
        }
        return AndroidLocationService.getInstance(context);
    }

    public static Double getPrefDouble(String key) {
        try {
            // A comma decimal separator is accepted: "52,5" becomes "52.5" and parses to 52.5; any
            // exception while reading or parsing returns null.
            String value = AppPrefs.INSTANCE.getPref(key).replace(",", ".");
            return Double.parseDouble(value);
        } catch (Exception e) {
            AppPrefs.INSTANCE.getPref(key);
            return null;
        }
    }

    public static LocationService getLocationService(Context context) {
        Context appContext = context.getApplicationContext();
        if (AppPrefs.INSTANCE.getFlag("gps_fake_enable")) {
            Double lat = getPrefDouble("gps_fake_lat");
            Double lon = getPrefDouble("gps_fake_lon");
            // Both fake coordinates must parse, otherwise the default service is used unwrapped.
            if (lat != null && lon != null) {
                return new FixedLocationService(appContext, getDefaultLocationService(appContext), lat, lon);
            }
        }
        return getDefaultLocationService(appContext);
    }
}
