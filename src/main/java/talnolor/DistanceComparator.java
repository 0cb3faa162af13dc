package talnolor;

import de.talnolor.utils.GeoUtils;

import java.util.Comparator;

/**
 * Orders locations by distance to the origin.
 */
public final class DistanceComparator<T> implements Comparator {
    public final GeoPoint origin;

    public DistanceComparator(GeoPoint geoPoint) {
        this.origin = geoPoint;
    }

    @Override
    public final int compare(Object first, Object second) {
        GeoPoint geoPoint = ((Location) first).getGeoPoint();
        // Locations without a point get a null distance; null ordering follows the shared compare
        // helper.
        Integer firstDistance = geoPoint != null ? Integer.valueOf(GeoUtils.distance(geoPoint, this.origin)) : null;
        GeoPoint geoPoint3 = ((Location) second).getGeoPoint();
        Integer secondDistance = geoPoint3 != null ? Integer.valueOf(GeoUtils.distance(geoPoint3, this.origin)) : null;
        return kotlin.comparisons.ComparisonsKt.compareValues(firstDistance, secondDistance);
    }
}
