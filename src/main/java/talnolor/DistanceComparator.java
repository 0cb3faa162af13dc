/*
 * Orders Location objects by their GeoUtils.distance from a fixed origin point.
 */
package talnolor;

import de.talnolor.utils.GeoUtils;

import java.util.Comparator;

public final class DistanceComparator<T> implements Comparator {
    public final GeoPoint origin;

    public DistanceComparator(GeoPoint geoPoint) {
        this.origin = geoPoint;
    }

    @Override
    public final int compare(Object first, Object second) {
        GeoPoint firstPoint = ((Location) first).getGeoPoint();
        // A location without a geo point gets a null distance instead of failing.
        Integer firstDistance = firstPoint != null ? Integer.valueOf(GeoUtils.distance(firstPoint, this.origin)) : null;
        GeoPoint secondPoint = ((Location) second).getGeoPoint();
        Integer secondDistance = secondPoint != null ? Integer.valueOf(GeoUtils.distance(secondPoint, this.origin)) : null;
        // Kotlin compareValues treats null as smaller than any value, so locations without a point
        // sort first.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstDistance, secondDistance);
    }
}
