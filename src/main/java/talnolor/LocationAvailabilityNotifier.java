/*
 * Captures one LocationAvailability value and, on each dispatch, passes that same value to the
 * given adapter's onLocationAvailability.
 */
package talnolor;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements ListenerRegistry.LocationListener {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void dispatchAvailability(LocationCallbackAdapter adapter) {
        adapter.onLocationAvailability(this.availability);
    }
}
