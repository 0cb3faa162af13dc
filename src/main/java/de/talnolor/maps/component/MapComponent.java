/*
 * Declares the operations a map view offers to the rest of the app. These cover tile layers, map
 * data, markers, shapes and geometries, moving and limiting the camera, and converting between
 * screen pixels and geographic points. They also switch map type, mode and visible products. Only
 * the integer fromPixels overload has a body; every other method is left to the implementing
 * class.
 */
package de.talnolor.maps.component;

import android.graphics.Point;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.talnolor.data.GeoRect;
import de.talnolor.data.MapGeometry;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.MapShape;
import de.talnolor.maps.MapType;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.TileUrlProvider;
import de.talnolor.maps.data.MapConfiguration;
import de.talnolor.maps.data.MapData;
import de.talnolor.maps.marker.MapMarker;
import de.talnolor.maps.pojo.MapMode;

import talnolor.GeoPoint;
import talnolor.Location;
import talnolor.MapProjection;
import talnolor.MatchingJourney;
import talnolor.ProductMask;

import java.util.List;

/**
 * Interface to a map.
 *
 * <p>
 * With this interface one can add/remove markers, shapes, move the camera, zoom, ...
 * </p>
 */
public interface MapComponent {
    /**
     * String keys for the rotation and tilt switches; any bundle written with these keys must be
     * read with the same constants.
     */
    String ARG_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED";
    String ARG_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED";

    void addLayer(TileUrlProvider layer);

    void updateLayer(TileUrlProvider layer);

    void removeLayer(TileUrlProvider layer);

    void addMapData(MapData data);

    void removeMapData(MapData data);

    boolean hasMapData(MapData data);

    void clear();

    void configure(MapConfiguration configuration);

    GeoPoint fromPixels(float x, float y);

    /**
     * A screen position in whole pixels, as the map screen has it.
     */
    default GeoPoint fromPixels(int x, int y) {
        // Casts both coordinates to float and calls the float overload, so (120, 45) becomes
        // fromPixels(120.0f, 45.0f); an implementer only needs to supply the float version.
        return fromPixels((float) x, (float) y);
    }

    GeoRect getMaxBoundingBox();

    Fragment getMapFragment();

    /**
     * May return null, so callers must check the mode before using it.
     */
    @Nullable
    MapMode getMapMode();

    MapMarker addMarker(LocationParams params);

    MapMarker addMarker(NearbyJourneyParams params);

    void addMapGeometry(MapGeometry mapGeometry);

    void setRotationEnabled(boolean rotationEnabled);

    boolean isRotationEnabled();

    void setTiltEnabled(boolean tiltEnabled);

    boolean isTiltEnabled();

    void removeMarker(Location location);

    void removeMarker(MatchingJourney matchingJourney);

    void addShape(MapShape mapShape);

    void removeShape(MapShape mapShape);

    void removeMapGeometry(MapGeometry mapGeometry);

    void setMapMode(MapMode mode);

    void setInitialBoundingBox(GeoRect geoRect);

    void setMaxBoundingBox(GeoRect geoRect);

    void setMyLocationEnabled(boolean enabled);

    void setIndoorEnabled(boolean enabled);

    void setMaxZoomLevel(float zoom);

    void setMinZoomLevel(float zoom);

    void zoom(ZoomPositionBuilder operationBuilder);

    float getZoomLevel();

    GeoPoint getCenter();

    Point toPixels(GeoPoint geoPoint, Point dest);

    void setBlockingCameraInteraction(boolean blocked);

    boolean isBlockingCameraInteraction();

    List<Location> getAddedLocations();

    void runWhenMapIsLoaded(Runnable runnable);

    boolean isMapLoaded();

    MapProjection getProjection();

    boolean hasJourneyMarker(MapMarker marker);

    void setPadding(int left, int top, int right, int bottom);

    void setBearingUpdateMode(BearingUpdateMode mode);

    void resetViewport();

    void setTileOverlays(List<TileUrlProvider> overlays);

    /**
     * Accepts null for the geometry.
     */
    void highlight(@Nullable MapGeometry geometry);

    void setMapType(MapType mapType);

    void setVisibleProducts(ProductMask products);

    /**
     * Accepts null for the point.
     */
    void setCurrentLocation(@Nullable GeoPoint point);

    void setLocations(List<Location> locations);

    void setTrafficEnabled(boolean enabled);
}
