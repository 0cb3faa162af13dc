package talnolor;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Converts between geo coordinates and screen pixels of a map at a zoom level.
 */
public interface MapProjection {
    Rect getViewport();

    Point toPixels(GeoPoint geoPoint, Point point, int zoom);

    GeoPoint fromPixels(float x, float y, int zoom);

    double getZoomForSpan(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, double paddingX, double paddingY);

    int getZoomLevel();
}
