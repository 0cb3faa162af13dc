/*
 * Abstract base with empty location-result and availability hooks, so a subclass overrides only
 * the ones it uses.
 */
package talnolor;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackAdapter2 {
    public void onLocationResult(LocationResult locationResult) {

    }

    public void onLocationAvailability(LocationAvailability availability) {

    }
}
