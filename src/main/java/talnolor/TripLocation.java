/*
 * Groups a trip location with its location type and an optional map location.
 */
package talnolor;

import de.talnolor.trm.TrmLocationType;

public final class TripLocation {
    public final TrmLocation location;
    public final TrmLocationType locationType;
    public final Location mapLocation;

    public TripLocation(TrmLocation trmLocation) {
        // The single-argument form defaults to type NONE with no map location.
        this(trmLocation, TrmLocationType.NONE, null);
    }

    public TripLocation(TrmLocation trmLocation, TrmLocationType trmLocationType, Location location2) {
        this.location = trmLocation;
        this.locationType = trmLocationType;
        this.mapLocation = location2;
    }
}
