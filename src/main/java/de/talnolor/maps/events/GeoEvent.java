/*
 * Base for map events tied to one geographic point, fixed at construction; handled state comes
 * from HandledState.
 */
package de.talnolor.maps.events;

import talnolor.GeoPoint;
import talnolor.HandledState;

public abstract class GeoEvent extends HandledState {
    public final GeoPoint geoPoint;

    public GeoEvent(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
