/*
 * Describes a camera change as optional bearing, center, tilt, zoom and bounds, plus flags for
 * animation and user interaction and a conversion to a ZoomPositionBuilder.
 */
package de.talnolor.maps.events;

import androidx.annotation.Nullable;

import de.talnolor.maps.component.ZoomPositionBuilder;

import talnolor.GeoPoint;

public interface CameraEvent {

    @Nullable
    Float getBearing();

    @Nullable
    GeoPoint getCenter();

    boolean isAnimated();

    @Nullable
    Float getTilt();

    @Nullable
    Float getZoom();

    @Nullable
    GeoPoint[] getBounds();

    ZoomPositionBuilder toZoomPositionBuilder();

    boolean getUserInteraction();
}
