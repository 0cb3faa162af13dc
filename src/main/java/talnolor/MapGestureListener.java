/*
 * Turns touch gestures on a MapView into map movement and click events. Every handler that needs
 * the view gets it through getMapView, which also clears the map's animation callback on each
 * call. Handlers correct for rotation with the shared MapViewState before using coordinates. A
 * double tap zooms in one level at the tapped point, while scroll and fling move the view with the
 * rotation undone. A confirmed single tap hit-tests the overlays and sends the best hit to the
 * geometry or overlay click listener; if nothing is hit, it reports a map click at the tapped
 * coordinate.
 */
package talnolor;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.events.JourneyGeoEvent;
import de.talnolor.maps.events.LocationGeoEvent;
import de.talnolor.maps.events.MapClickEvent;
import de.talnolor.maps.utils.MapCoreUtilsKt;

import java.util.ArrayList;

public final class MapGestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    /**
     * Shared with the map; supplies the rotation angle, the rotation matrix and the fling
     * scroller.
     */
    public final MapViewState mapState;

    public final MapView mapView;

    public MapGestureListener(final MapView mapView, final MapViewState state) {
        this.mapView = mapView;
        this.mapState = state;
    }

    /**
     * Has a side effect: each call clears the animation callback, so every handler that uses this
     * stops a pending animation callback.
     */
    public final MapView getMapView() {
        final MapView mapView = this.mapView;

        mapView.setMapAnimationCallback(null);
        return mapView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // On a rotated map the event is copied with obtain and then transformed. The original
        // event stays unchanged, and the copy's coordinates match the unrotated map.
        if (mapState.rotation != 0f) {
            e = MotionEvent.obtain(e);
            e.transform(mapState.rotationMatrix);
        }

        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }

        // Converts the tapped pixel, truncated to whole pixels, to a coordinate, then zooms in one
        // level centred there.
        GeoPoint geoPoint = getMapView().projection.toCoord((int) e.getX(), (int) e.getY());
        return mapView.zoomAt(geoPoint, mapView.getZoom() + 1, null);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Always claims the down event, whatever the map's state.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float xVelocity, float yVelocity) {
        // Rotating by the negative map angle turns the screen-space velocity into the map's
        // unrotated axes.
        float[] xyVelocity = {xVelocity, yVelocity};
        final Matrix inverseRotation = new Matrix();
        inverseRotation.setRotate(-1 * mapState.rotation);
        inverseRotation.mapPoints(xyVelocity);
        xVelocity = xyVelocity[0];
        yVelocity = xyVelocity[1];

        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }

        // Stops a fling that is still running so that the new fling starts from the current scroll
        // position.
        if (!mapState.scroller.isFinished()) {
            mapState.scroller.forceFinished(true);
        }

        // limit the scrolling area/borders to the width of the main world map
        TileProjection projection = getMapView().projection;
        int zoom = getMapView().getZoom();
        // Width of the world map at this zoom level. Example: a tile size of 256 at zoom 3 gives
        // 256 << 3 = 2048, so the fling is bounded to -2048..2048 on both axes.
        int mapOriginSize = projection.tileSize << zoom;

        // Velocities are negated because the scroll offset moves opposite to the finger.
        mapState.scroller.fling(getMapView().getScrollX(), getMapView().getScrollY(), (int) (-xVelocity), (int) (-yVelocity), -mapOriginSize, mapOriginSize, -mapOriginSize, mapOriginSize);
        // Requests a redraw so the view picks up the scroller's new position.
        getMapView().postInvalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Same inverse rotation as in onFling, so a drag moves the map along the axes the user
        // sees.
        float[] xyDistance = {distanceX, distanceY};
        final Matrix inverseRotation = new Matrix();
        inverseRotation.setRotate(-1 * mapState.rotation);
        inverseRotation.mapPoints(xyDistance);
        distanceX = xyDistance[0];
        distanceY = xyDistance[1];

        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }

        // The distances are truncated to ints; a move of under one pixel does not scroll.
        getMapView().scrollBy((int) distanceX, (int) distanceY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        final MapOverlayManager overlayManager = getMapView().overlayManager;
        getMapView();
        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            overlay.getClass();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // the MotionEvent is based on the coordinate system of MapView,
        // shift it when the map's origin differs from its top left corner
        if (mapView.originOffset.y != mapView.getTop()
                || mapView.originOffset.x != mapView.getLeft()) {
            // Example: an origin x of 40 with a left edge of 0 shifts the event by 40 pixels.
            final int offsetX = mapView.originOffset.x - mapView.getLeft(), offsetY = mapView.originOffset.y - mapView.getTop();
            e = MapView.offsetMotionEvent(offsetX, offsetY, e);
        }
        if (mapState.rotation != 0f) {
            e = MotionEvent.obtain(e);
            e.transform(mapState.rotationMatrix);
        }

        final MapOverlayManager overlayManager = getMapView().overlayManager;

        MapView mapView = getMapView();
        MapOverlay bestOverlay = null;
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so an overlay
        // whose score is zero or negative is never chosen.
        float bestScore = Float.MIN_VALUE;

        ArrayList<MapOverlay> overlays = overlayManager.getOverlays();
        for (MapOverlay overlay : overlays) {
            if (overlay.visible && overlay.hitTest(e, mapView)) {
                // Strictly greater, so when scores are equal the overlay that comes first in the
                // list wins.
                if (overlay.getScore() > bestScore) {
                    bestOverlay = overlay;
                    bestScore = overlay.getScore();
                }
            }
        }

        if (bestOverlay != null) {
            // Geometry overlays go to the geometry click listener; all other overlays are turned
            // into location and journey events.
            if (bestOverlay instanceof GeometryOverlay) {
                GeometryClickListener geometryClickListener = mapView.geometryClickListener;
                if (geometryClickListener != null) {
                    ((HaconMapComponent) ((GeometryClickForwarder) geometryClickListener).target)
                            .onGeometryClick((GeometryOverlay) bestOverlay);
                }
            } else {
                OverlayClickListener overlayClickListener = mapView.overlayClickListener;
                if (overlayClickListener != null) {
                    HaconMapComponent component = ((HaconMapComponent.OverlayClickHandler) overlayClickListener).this$0;
                    LocationParams params = HaconMapComponent.locationParamsOf(component, bestOverlay);
                    if (params != null) {
                        // A location marked non-clickable still uses up the tap, but no event is
                        // sent.
                        if (!params.getClickable()) {
                            return true;
                        }
                        Location location = params.getLocation();
                        // When the location belongs to the shown journey or connection, only the
                        // selection is updated, on a new thread, and no click event is sent.
                        if (MapCoreUtilsKt.isLocationInJourneyOrConnection(HaconMapComponent.mapDataOf(component), location,
                                new ComponentLocationCallback(component, 0))) {
                            MapOverlayManager componentOverlayManager = HaconMapComponent.mapViewOf(component).overlayManager;
                            MapView componentMapView = HaconMapComponent.mapViewOf(component);
                            new Thread(new OverlaySelectionTask(componentOverlayManager, componentMapView, bestOverlay)).start();
                            return true;
                        }
                        // The selection is cleared before the location click is reported.
                        HaconMapComponent.mapViewOf(component).overlayManager.clearSelection(HaconMapComponent.mapViewOf(component));
                        HaconMapComponent.eventListenerOf(component).onLocationClicked(new LocationGeoEvent(location, params));
                    }
                    // Checked even after a location click, so one tap can report both a location
                    // and a journey.
                    MapJourney journey = HaconMapComponent.journeyOf(component, bestOverlay);
                    if (journey != null) {
                        HaconMapComponent.eventListenerOf(component).onJourneyClicked(new JourneyGeoEvent(journey));
                    }
                }
            }
            // Any overlay hit uses up the tap, even when no listener is set.
            return true;
        }

        // No overlay was hit, so the tapped pixel becomes a coordinate for a plain map click.
        final GeoPoint geoPoint = getMapView().projection.toCoord((int) e.getX(), (int) e.getY());
        MapView mapView2 = getMapView();
        MapClickListener mapClickListener = mapView2.mapClickListener;

        if (mapClickListener != null) {
            Location.Builder builder = new Location.Builder();
            builder.geoPoint = geoPoint;
            Location location = builder.build();
            HaconMapComponent.eventListenerOf(((HaconMapComponent.MapClickHandler) mapClickListener).this$0)
                    .onMapClicked(new MapClickEvent(MapEventUtils.toEventLocation(location)));
            MapOverlayManager clickedOverlayManager = mapView2.overlayManager;
            // The selection task gets a null overlay here, unlike the overlay-hit path above.
            new Thread(new OverlaySelectionTask(clickedOverlayManager, mapView2, null)).start();
            return true;
        }

        // The tap is left unhandled only when no overlay was hit and no map click listener is set.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
