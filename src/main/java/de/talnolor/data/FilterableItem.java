package de.talnolor.data;

import talnolor.GeoPoint;
import talnolor.Location;
import talnolor.LocationType;

/**
 * A picked location as the stop picker hands it on: its type as the location code of the server's
 * data (1 a stop, 2 an address, 3 a point of interest, ...), name, id and coordinates (micro degrees).
 */
public class FilterableItem {
    private final Location location;

    public FilterableItem(Location location) {
        this.location = location;
    }

    public int getType() {
        LocationType type = location.getType();
        for (int code = 0; code < 100; code++) {
            if (talnolor.LocationDataParser.toLocationType(code) == type && type != LocationType.UNKNOWN) {
                return code;
            }
        }
        return 0;
    }

    public String getName() {
        return location.getName();
    }

    public String getId() {
        return location.getExtId();
    }

    public int getGeoX() {
        GeoPoint point = location.getGeoPoint();
        return point == null ? 0 : point.getLongitudeE6();
    }

    public int getGeoY() {
        GeoPoint point = location.getGeoPoint();
        return point == null ? 0 : point.getLatitudeE6();
    }
}
