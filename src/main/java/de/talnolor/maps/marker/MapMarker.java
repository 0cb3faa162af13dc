package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;

import talnolor.GeoPoint;

/**
 * Platform-neutral view of one map marker, including the optional info box drawn below live-map
 * markers.
 */
public interface MapMarker {

    /**
     * Shows the train number of the service
     */
    int SHOW_ADDITIONAL_INFO_TRAINNUMBER = 1;
    /**
     * Shows the delay of the service
     */
    int SHOW_ADDITIONAL_INFO_REALTIME = 2;

    float getZIndex();

    void setZIndex(float zIndex);

    boolean isVisible();

    void setVisible(boolean visible);

    /**
     * Moves the marker to the desired position.
     */
    void setPosition(GeoPoint geoPoint);

    GeoPoint getPosition();

    void remove();

    /**
     * @param anchorX a value between {@code 0} (left side of image) and {@code 1} (right side of image), which scales the default
     *                positioning, which is the center of the image plus any existing offsets, to the desired anchor position
     * @param anchorY a value between {@code 0} (top of image) and {@code 1} (bottom of image), which scales the default
     *                positioning, which is the center of the image plus any existing offsets, to the desired anchor position
     */
    void setAnchor(float anchorX, float anchorY);

    /**
     * Sets the rotation in degrees clockwise.
     */
    void setRotation(float rotation);

    float getRotation();

    void setTitle(String title);

    String getTitle();

    /**
     * Sets the alpha.
     *
     * @param alpha a floating point value between {@code 0.0f} (fully transparent) and {@code 1.0f} (fully opaque)
     */
    void setAlpha(float alpha);

    float getAlpha();

    /**
     * Changes the icon of the marker.
     */
    void setIcon(int resourceId);

    void setIcon(Bitmap bitmap);

    /**
     * Changes the arrow icon of the marker.
     */
    void setArrow(Bitmap resourceId);

    /**
     * If the flat property is {@code false}, the marker counters the map's rotation, with an origin at the registration point.
     * For markers whose registration point is at the center of the marker icon, this means that the image will appear to rotate
     * around the registration point. The default value is {@code false} (not flat).
     */
    void setFlat(boolean flat);

    /**
     * If the flat property is {@code false}, the marker counters the map's rotation, with an origin at the registration point.
     * For markers whose registration point is at the center of the marker icon, this means that the image will appear to rotate
     * around the registration point. The default value is {@code false} (not flat).
     *
     * @return flat state of marker
     */
    boolean isFlat();

    /**
     * Sets the draggable property of the marker.
     */
    void setDraggable(boolean draggable);

    boolean isDraggable();

    /**
     * Adds a small integer value to the hit counter.
     */
    void addHitCount();

    /**
     * Removes a small integer value from the hit counter.
     */
    void removeHitCount();

    int getHitCount();

    NearbyJourneyParams getJourneyParams();

    LocationParams getLocationParams();

    /**
     * Sets the additional infos (delay and train number) which should be displayed below the marker. The
     * additional infos are either the train number or the delay as string
     * (formatted by RealtimeFormatter.getDelayAsString).
     *
     * @param infos   flags which infos should be shown
     * @param context to get initial infobox dimensions
     */
    void setAdditionalInfosBelowVisible(int infos, Context context);

    void setInMapData(boolean val);

    boolean isInMapData();

    void setSelected(boolean selected, Context context);

    boolean isSelected();


    /**
     * The drawer keeps per-marker cached bounds and times, so the same instance should be handed
     * back through getInfoBelowDrawer and reused.
     */
    void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer infoBelowDrawer);

    LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer();
}
