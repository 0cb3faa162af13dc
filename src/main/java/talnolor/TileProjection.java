/*
 * Converts between geographic coordinates and screen pixels on a square Web Mercator world whose
 * side is tileSize shifted left by zoom. Subclasses supply the visible rectangle through
 * updateViewport, which each conversion calls first to fill the shared viewport Rect before
 * reading it. toPixels, fromPixels and getZoomForSpan build on lonToPixelX and latToPixelY. The
 * current-zoom helpers pass getZoomLevel into these methods.
 */
package talnolor;

import android.graphics.Point;
import android.graphics.Rect;

public abstract class TileProjection implements MapProjection {
    public final int tileSize;
    /**
     * Reused scratch Rect; its contents only hold the viewport right after updateViewport has
     * filled it.
     */
    public final Rect viewport;

    public TileProjection(int tileSize) {
        this.tileSize = tileSize;
        this.viewport = new Rect();
    }

    @Override
    public final Rect getViewport() {
        // Delegates to updateViewport with null and returns whatever the subclass gives back for
        // that case.
        return updateViewport(null);
    }

    @Override
    public final Point toPixels(GeoPoint geoPoint, Point point, int zoom) {
        Rect rectValue = this.viewport;
        updateViewport(rectValue);
        // An empty viewport or a null point yields a new (0,0) Point, and the caller's point is
        // left untouched.
        if (rectValue.width() <= 0 || rectValue.height() <= 0 || geoPoint == null) {
            return new Point();
        }
        Point pointValue = point == null ? new Point() : point;
        GeoPoint center = getCenterCoord(zoom);
        // World-pixel X of the viewport's left edge: the center's X minus half the width, so the
        // center lands at width/2 (integer division).
        double dLonToPixelX = lonToPixelX(zoom, center.getLongitude()) - (rectValue.width() / 2);
        double dLatToPixelY = latToPixelY(zoom, center.getLatitude()) - (rectValue.height() / 2);
        // Example with tileSize 256, zoom 0, width 400 and center longitude 0: the offset is
        // 128.001 - 200 = -71.999, so longitude 0 maps to x = 200.
        pointValue.x = (int) (lonToPixelX(zoom, geoPoint.getLongitude()) - dLonToPixelX);
        pointValue.y = (int) (latToPixelY(zoom, geoPoint.getLatitude()) - dLatToPixelY);
        return pointValue;
    }

    @Override
    public final GeoPoint fromPixels(float x, float y, int zoom) {
        Rect rectValue = this.viewport;
        updateViewport(rectValue);
        if (rectValue.width() <= 0 || rectValue.height() <= 0) {
            return null;
        }
        // Half the world size in pixels; for tileSize 256 at zoom 1 the world is 512, so this is
        // 256.
        int halfMapSize = (getTileSize() << zoom) / 2;
        // Viewport coordinates are relative to the world center, so adding half the world turns
        // left + x into a world pixel.
        double leftValue = rectValue.left + halfMapSize;
        double topValue = rectValue.top + halfMapSize;
        int tileSizeValue = getTileSize() << zoom;
        // Inverse Mercator from world Y to latitude. When (top + y) is half the world, exp(0) = 1
        // and atan(1) * 360 / pi = 90, so the latitude is 90 - 90 = 0.
        double latitude = 90.0d - Math.atan(Math.exp(-(0.5d - (topValue + y) / tileSizeValue) * 6.283185307179586d)) * 360.0d / 3.141592653589793d;
        int tileSizeValue2 = getTileSize() << zoom;
        // Linear longitude from world X. Example: with a world of 256 and left + half + x = 192,
        // the result is (0.75 - 0.5) * 360 = 90.
        return new GeoPoint(latitude, ((leftValue + x) / tileSizeValue2 - 0.5d) * 360.0d);
    }

    @Override
    public final double getZoomForSpan(double minLatitude, double maxLatitude, double minLongitude, double maxLongitude, double paddingX, double paddingY) {
        Rect rectValue = this.viewport;
        updateViewport(rectValue);
        // Spans are measured at zoom 0. The maximum latitude has the smaller Y, so its value is
        // subtracted from the minimum's.
        double dLatToPixelY = latToPixelY(0, minLatitude) - latToPixelY(0, maxLatitude);
        double dLonToPixelX = lonToPixelX(0, maxLongitude) - lonToPixelX(0, minLongitude);
        double dWidth = rectValue.width();
        // The zoom that fits the span is log2 of the available pixels over the zoom-0 span, plus a
        // small bias. Example: width 512, no padding and the full 256-pixel longitude span give
        // log2(2) + 0.001 = 1.001.
        double zoomX = Math.log((dWidth - paddingX * 2.0d) / dLonToPixelX) / Math.log(2.0d) + 0.001d;
        double zoomY = Math.log((rectValue.height() - 2.0d * paddingY) / dLatToPixelY) / Math.log(2.0d) + 0.001d;
        // Takes the smaller zoom, so the span fits both across and down.
        return zoomX > zoomY ? zoomY : zoomX;
    }

    public abstract Rect updateViewport(Rect rect);

    public final int getTileSize() {
        return this.tileSize;
    }

    public final double lonToPixelX(int zoom, double longitude) {
        // Maps the clamped longitude linearly onto 0 to the world width, plus 0.001; longitude 0
        // at zoom 0 with tileSize 256 gives 128.001.
        return (ConstraintMath.clamp(longitude, -180.0d, 180.0d) + 180) / 360 * (getTileSize() << zoom) + 0.001d;
    }

    // Web Mercator projection of the clamped latitude onto the map's pixel height
    public final double latToPixelY(int zoom, double latitude) {
        // Latitude is clamped to ±85.05112878, the Mercator limit where the world is square, then
        // converted to radians.
        double sin = Math.sin(ConstraintMath.clamp(latitude, -85.05112878d, 85.05112878d) * 0.017453292519943295d);
        // The equator gives sin 0 and log 1 = 0, so it maps to half the world height; northern
        // latitudes get smaller Y.
        return (0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / 12.566370614359172d) * (getTileSize() << zoom);
    }

    public final float pixelsToMeters(float distance) {
        double latitude = getCenterCoord(getZoomLevel()).getLatitude();
        int zoomLevel = getZoomLevel();
        // Divides by meters per pixel: the Earth's 40,075,016.7 m circumference times
        // cos(latitude), over the world width. At the equator, zoom 0 and tileSize 256, that is
        // about 156,543 m per pixel.
        return distance / (float) (Math.cos(ConstraintMath.clamp(latitude, -85.05112878d, 85.05112878d) * 3.141592653589793d / 180)
                * 4.007501668557849E7d / (this.tileSize << zoomLevel));
    }

    public final GeoPoint pixelToCoord(float x, float y) {
        return fromPixels(x, y, getZoomLevel());
    }

    public final Point coordToPixelPoint(GeoPoint geoPoint, Point point) {
        return toPixels(geoPoint, point, getZoomLevel());
    }

    public final Point coordToPoint(int zoom, GeoPoint geoPoint) {
        if (geoPoint == null) {
            return new Point();
        }
        Point pointValue = new Point();
        pointValue.x = (int) lonToPixelX(zoom, geoPoint.getLongitude());
        pointValue.y = (int) latToPixelY(zoom, geoPoint.getLatitude());
        // Shifting by minus half the world makes the result relative to the world center. With
        // tileSize 256 at zoom 0, longitude 0 on the equator gives (128, 128) before the shift and
        // (0, 0) after it.
        int offset = (-(this.tileSize << zoom)) / 2;
        pointValue.offset(offset, offset);
        return pointValue;
    }

    public final GeoPoint getCenterCoord(int zoom) {
        Rect rect = this.viewport;
        updateViewport(rect);
        // The center is taken from integer halves of the viewport's width and height.
        GeoPoint center = fromPixels(rect.width() / 2, rect.height() / 2, zoom);
        // Falls back to (0,0) when fromPixels returns null for an empty viewport.
        return center == null ? new GeoPoint(0.0d, 0.0d) : center;
    }
}
