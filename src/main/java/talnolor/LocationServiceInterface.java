/*
 * Binder interface for a location service. It declares three deprecated calls, for the last
 * location and for removing legacy updates. It also declares three calls that request the current
 * location or ongoing updates, and each of these takes a ServiceBinderParcel alongside a result
 * callback, a LocationRequest or settings.
 */
package talnolor;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface LocationServiceInterface extends IInterface {

    @Deprecated
    Location getLastLocation();

    @Deprecated
    void removeLocationUpdates(LegacyLocationCallback legacyLocationCallback);

    @Deprecated
    void removeLocationUpdatesByIntent(LocationSettings locationSettings, LegacyLocationResultCallback legacyResultCallback);

    void requestCurrentLocation(ServiceBinderParcel lifecycleCallback, LocationResultCallback locationResultCallback);

    void requestLocationUpdatesWithRequest(ServiceBinderParcel lifecycleCallback, LocationRequest locationRequest, LocationResultCallback locationResultCallback);

    void requestLocationUpdatesWithSettings(LocationSettings locationSettings, ServiceBinderParcel lifecycleCallback);
}
