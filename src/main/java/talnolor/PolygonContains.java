/*
 * Decides whether a latitude/longitude point lies inside a polygon given as a vertex list. It
 * returns false for an empty list and true when the point equals a vertex. Angles are converted to
 * radians. Each edge runs from the previous vertex to the current one, starting with the last
 * vertex so that the ring closes. Longitude differences are wrapped into [-π, π) so that edges
 * across the antimeridian work. Each edge is tested against the point's longitude, first by a
 * linear latitude test and, when that is unclear, by comparing Mercator latitudes.
 */
package talnolor;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolygonContains {

    public static final PolygonContains INSTANCE = new PolygonContains();

    // Counts how many polygon edges a ray from the point crosses; an odd count means inside.
    public static boolean isPointInPolygon(LatLng latLng, List<LatLng> list) {
        double latitude = latLng.latitude;
        int size = list.size();
        if (!(size != 0)) {
            return false;
        }
        int i = 0;
        double lat = Math.toRadians(latitude);
        double lng = Math.toRadians(latLng.longitude);
        // Starting from the last vertex makes the edge from last to first the first one tested.
        LatLng previous = list.get(size - 1);
        double prevLat = Math.toRadians(previous.latitude);
        double prevLng = Math.toRadians(previous.longitude);
        for (LatLng point : list) {
            double longitudeRad = lng - prevLng;
            if (!(longitudeRad >= -3.141592653589793d) || !(longitudeRad < 3.141592653589793d)) {
                // Wraps into [-π, π): a difference of 3π/2 becomes -π/2.
                longitudeRad = ((((longitudeRad + 3.141592653589793d) % 6.283185307179586d) + 6.283185307179586d) % 6.283185307179586d) - 3.141592653589793d;
            }
            // Each vertex becomes previous exactly once, so this catches the point sitting on any
            // vertex.
            if (lat == prevLat && longitudeRad == 0.0d) {
                return true;
            }
            double nextLat = Math.toRadians(point.latitude);
            double nextLng = Math.toRadians(point.longitude);
            double segmentRad = nextLng - prevLng;
            if (!(segmentRad >= -3.141592653589793d) || !(segmentRad < 3.141592653589793d)) {
                segmentRad = ((((segmentRad + 3.141592653589793d) % 6.283185307179586d) + 6.283185307179586d) % 6.283185307179586d) - 3.141592653589793d;
            }
            // An edge counts only if the point's longitude offset lies in [0, segment) or
            // [segment, 0), that is, inside the edge's span from its start.
            if (!((longitudeRad >= 0.0d && longitudeRad >= segmentRad) || (longitudeRad < 0.0d && longitudeRad < segmentRad))) {
                // Edges touching a pole, or a point at the south pole, are never counted.
                if (!(lat <= -1.5707963267948966d) && !(prevLat <= -1.5707963267948966d) && !(nextLat <= -1.5707963267948966d) && !(prevLat >= 1.5707963267948966d) && !(nextLat >= 1.5707963267948966d)) {
                    if (!(segmentRad <= -3.141592653589793d)) {
                        double remainingRad = segmentRad - longitudeRad;
                        // Linear interpolation of latitude at the point's longitude. With prevLat
                        // 0, nextLat 0.2, segment 0.4 and offset 0.1, the result is 0.05.
                        double crossLat = (nextLat * longitudeRad + prevLat * remainingRad) / segmentRad;
                        // When both ends are north of the equator and the point is below the line,
                        // the edge is not counted. When both are south and the point is on or
                        // above it, the edge is counted.
                        if (!(prevLat >= 0.0d && nextLat >= 0.0d && lat < crossLat)) {
                            if (!(prevLat <= 0.0d && nextLat <= 0.0d && lat >= crossLat) && !(lat >= 1.5707963267948966d)) {
                                // Compare in Mercator projection space
                                double mercatorLat = Math.log(Math.tan((lat * 0.5d) + 0.7853981633974483d));
                                double prevMercator = Math.log(Math.tan((prevLat * 0.5d) + 0.7853981633974483d)) * remainingRad;
                                if (mercatorLat >= (Math.log(Math.tan((0.5d * nextLat) + 0.7853981633974483d)) * longitudeRad + prevMercator) / segmentRad) {
                                    i++;
                                }
                            } else {
                                i++;
                            }
                        }
                    }
                }
            }
            prevLng = nextLng;
            prevLat = nextLat;
        }
        // The last bit of the crossing count decides the result; 3 crossings means inside.
        return (i & 1) != 0;
    }
}
