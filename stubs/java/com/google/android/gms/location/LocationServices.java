package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the location services of Google Play services (which this host lacks), in the
 * library class's place: the fused location client the app asks for, answered from Android's
 * LocationManager ({@link FusedLocationProviderClient}).
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
