/*
 * Draws a live vehicle on a Google map as up to three markers: the main marker from the base
 * class, an arrow marker (markerHandle) whose rotation shows direction, and an optional info
 * marker below it built from the info-below drawer's bitmap. addToMap creates the arrow marker
 * once, and setPosition creates, updates or drops the info marker. setRotation, setVisible,
 * setSelected and setZIndex pass each change on to whichever markers exist. The removed flag and
 * the instance monitor stop setPosition from adding an info marker again once detachMarkers has
 * run. markInvalid removes both extra markers so that a later addToMap starts fresh.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import de.talnolor.googlemap.component.GoogleMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;

public final class LiveMapMarker extends AbstractMarker {
    /**
     * Z index used while not selected; setZIndex keeps it in step with selectedZIndex.
     */
    public float baseZIndex;
    public BitmapDescriptor arrowDescriptor;
    /**
     * Set by detachMarkers and read under the monitor in setPosition, which then leaves the
     * markers untouched.
     */
    public volatile Boolean removed = Boolean.FALSE;
    /**
     * Arrow marker; it is null until addToMap runs and becomes null again after markInvalid.
     */
    public MapMarker markerHandle = null;
    /**
     * Marker that holds the info-below bitmap; setPosition creates it only when it is needed.
     */
    public MapMarker infoMarkerHandle;
    public final NearbyJourneyParams journeyParams;
    public LiveMapMarkerInfoBelowDrawer infoBelowDrawer;
    public Bitmap arrowBitmap;
    /**
     * The base z index plus 487, used while the marker is selected.
     */
    public float selectedZIndex;
    /**
     * Map bearing seen by the last setRotation that went through; it drives the rotation of the
     * main marker and the info marker.
     */
    public float bearing;

    public LiveMapMarker(NearbyJourneyParams nearbyJourneyParams, Bitmap bitmap, Bitmap bitmap2, GoogleMapComponent googleMapComponent) {
        // The marker starts at the journey's point for the current time and is titled with the
        // product name.
        super(MapUtils.fromBitmap(bitmap), googleMapComponent, nearbyJourneyParams.getJourney().pointAt(System.currentTimeMillis(), null, true), nearbyJourneyParams.getJourney().journey.product.name);
        this.journeyParams = nearbyJourneyParams;
        this.arrowBitmap = Bitmap.createBitmap(bitmap2);
        this.arrowDescriptor = MapUtils.fromBitmap(this.arrowBitmap);
        // This also derives the base and selected z indexes, unless the value equals the current
        // one and setZIndex returns early.
        setZIndex(nearbyJourneyParams.getZIndex());
    }

    @Override
    public void addToMap(GoogleMapWrapper googleMapWrapper) {
        super.addToMap(googleMapWrapper);
        // The main marker stays unrotated; only the arrow marker shows direction.
        MapMarker mapMarker = this.marker;
        if (mapMarker != null) {
            mapMarker.setRotation(0.0f);
        }
        // The null check keeps repeated calls from adding a second arrow marker.
        if (this.markerHandle == null) {
            MarkerConfig markerConfig = new MarkerConfig();
            markerConfig.alpha = getAlpha();
            float anchorX = this.anchorX;
            float anchorY = this.anchorY;
            markerConfig.anchorU = anchorX;
            markerConfig.anchorV = anchorY;
            markerConfig.draggable = isDraggable();
            markerConfig.flat = isFlat();
            markerConfig.icon = this.arrowDescriptor;
            markerConfig.infoWindowAnchorU = 0.5f;
            markerConfig.infoWindowAnchorV = 0.0f;
            markerConfig.position = new LatLng(this.position.getLatitude(), this.position.getLongitude());
            markerConfig.rotation = getRotation();
            markerConfig.title = getTitle();
            // The arrow sits just below the main marker
            markerConfig.zIndex = getZIndex() - 0.000390625f;
            markerConfig.visible = isVisible();
            this.markerHandle = googleMapWrapper.addMarker(markerConfig);
        }
    }

    /**
     * Only the info marker is removed here; the arrow marker stays until markInvalid runs.
     */
    public void detachMarkers() {
        // This locks on the marker itself, the same monitor setPosition holds while it updates the
        // info marker.
        synchronized (this) {
            this.removed = Boolean.TRUE;
            MapMarker mapMarker = this.infoMarkerHandle;
            if (mapMarker != null) {
                mapMarker.remove();
            }
            this.infoMarkerHandle = null;
        }
    }

    @Override
    public LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return this.infoBelowDrawer;
    }

    @Override
    public NearbyJourneyParams getJourneyParams() {
        return this.journeyParams;
    }

    @Override
    public LocationParams getLocationParams() {
        return null;
    }

    @Override
    public float getRotation() {
        // Once the arrow marker exists, rotation is read back from it, so the result matches the
        // last value sent to the map; a RemoteException is rethrown unchecked as
        // MapRuntimeException.
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker == null) {
            return this.rotation;
        }
        try {
            return mapMarker.delegate.getRotation();
        } catch (RemoteException e) {
            throw new MapRuntimeException(e);
        }
    }

    @Override
    public void markInvalid() {
        super.markInvalid();
        // Both extra markers are removed and their handles cleared, so a later addToMap adds a
        // fresh arrow marker.
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.markerHandle = null;
        mapMarker = this.infoMarkerHandle;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        this.infoMarkerHandle = null;
    }

    @Override
    public void remove() {
        // Removal goes through the map component, keyed by this marker's journey.
        this.mapComponent.removeMarker(this.journeyParams.getJourney());
    }

    @Override
    public void setAdditionalInfosBelowVisible(int i, Context context) {
        // The current drawer is passed in, so getInstance can reuse it or replace it.
        this.infoBelowDrawer = LiveMapMarkerInfoBelowDrawer.getInstance(this, i, context, this.infoBelowDrawer);
    }

    @Override
    public void setArrow(Bitmap bitmap) {
        // The new icon is applied at once if the arrow marker exists.
        this.arrowBitmap = bitmap;
        this.arrowDescriptor = MapUtils.fromBitmap(bitmap);
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.setIcon(this.arrowDescriptor);
        }
    }

    @Override
    public void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
        this.infoBelowDrawer = liveMapMarkerInfoBelowDrawer;
    }

    @Override
    public void setPosition(GeoPoint geoPoint) {
        LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer = this.infoBelowDrawer;
        // Skips the update when the position is unchanged and there is either no drawer or no
        // change to its info.
        if (geoPoint.equals(getPosition()) && (liveMapMarkerInfoBelowDrawer == null || !liveMapMarkerInfoBelowDrawer.hasInfoChanged())) {
            return;
        }
        // The base position is updated before the lock is taken, so it still moves after the
        // marker has been detached.
        super.setPosition(geoPoint);
        synchronized (this) {
            // After detachMarkers nothing is touched, so the info marker does not come back.
            if (this.removed.booleanValue()) {
                return;
            }
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.setPosition(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        }
        if (liveMapMarkerInfoBelowDrawer != null) {
            // The anchor depends on the arrow's angle relative to the map, shifted by 45 degrees;
            // for example, rotation 90 on a map with bearing 30 passes 105.
            float anchorYBelowMarker = liveMapMarkerInfoBelowDrawer.getAnchorYBelowMarker((getRotation() - this.mapComponent.getBearing()) + 45.0f);
            if (this.infoMarkerHandle == null) {
                GoogleMapWrapper googleMap = this.mapComponent.getGoogleMap();
                Bitmap generateBitmap = liveMapMarkerInfoBelowDrawer.generateBitmap(true);
                // Without a bitmap or a map nothing is added, and the next call tries again.
                if (!(generateBitmap == null || googleMap == null)) {
                    MarkerConfig markerConfig = new MarkerConfig();
                    markerConfig.alpha = getAlpha();
                    markerConfig.anchorU = 0.5f;
                    markerConfig.anchorV = anchorYBelowMarker;
                    markerConfig.draggable = isDraggable();
                    markerConfig.flat = isFlat();
                    markerConfig.icon = MapUtils.fromBitmap(generateBitmap);
                    markerConfig.infoWindowAnchorU = 0.5f;
                    markerConfig.infoWindowAnchorV = 0.0f;
                    markerConfig.position = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                    // Java's remainder keeps the sign of the dividend: bearing 90 gives -(270) %
                    // 360 = -270, which points the same way as 90.
                    markerConfig.rotation = -(360.0f - this.bearing) % 360.0f;
                    markerConfig.title = getTitle();
                    markerConfig.zIndex = getZIndex();
                    markerConfig.visible = isVisible();
                    this.infoMarkerHandle = googleMap.addMarker(markerConfig);
                }
            } else {
                this.infoMarkerHandle.setPosition(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
                this.infoMarkerHandle.setAnchor(0.5f, anchorYBelowMarker);
                // Passes false when updating; a null bitmap leaves the current icon in place.
                Bitmap generateBitmap2 = liveMapMarkerInfoBelowDrawer.generateBitmap(false);
                if (generateBitmap2 != null) {
                    this.infoMarkerHandle.setIcon(MapUtils.fromBitmap(generateBitmap2));
                }
            }
        }
        // Drops the info marker when there is no drawer or the drawer has nothing to show.
        if (this.infoMarkerHandle != null && (liveMapMarkerInfoBelowDrawer == null || liveMapMarkerInfoBelowDrawer.isEmpty())) {
            this.infoMarkerHandle.remove();
            this.infoMarkerHandle = null;
        }
        }
    }

    @Override
    public void setRotation(float f) {
        MapMarker mapMarker = this.markerHandle;
        GoogleMapComponent googleMapComponent = this.mapComponent;
        if (mapMarker != null) {
            float f2;
            try {
                f2 = mapMarker.delegate.getRotation();
            } catch (RemoteException e) {
                throw new MapRuntimeException(e);
            }
            // The call is skipped only when both the arrow's rotation and the map bearing are
            // unchanged; without an arrow marker the update always runs.
            if (f == f2 && this.bearing == googleMapComponent.getBearing()) {
                return;
            }
        }
        this.bearing = googleMapComponent.getBearing();
        // The main marker follows the map bearing, while the arrow marker gets the requested angle
        // f.
        super.setRotation(-(360.0f - this.bearing) % 360.0f);
        mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.setRotation(f);
        }
        mapMarker = this.infoMarkerHandle;
        if (mapMarker != null) {
            mapMarker.setRotation(-(360.0f - this.bearing) % 360.0f);
        }
    }

    @Override
    public void setSelected(boolean z, Context context) {
        boolean z2 = false;
        // The marker cannot become selected unless its arrow marker exists.
        if (z && this.markerHandle != null) {
            z2 = true;
        }
        if (this.selected == z2) {
            return;
        }
        if (!z2) {
            MapMarker mapMarker = this.markerHandle;
            if (mapMarker != null) {
                mapMarker.setIcon(this.arrowDescriptor);
            }
        } else {
            // The selected icon is built again from the arrow bitmap each time selection turns on.
            BitmapDescriptor fromBitmap = MapUtils.fromBitmap(MapCoreUtilsKt.createSelectedLivemapBitmap(context, this.arrowBitmap));
            MapMarker mapMarker2 = this.markerHandle;
            if (mapMarker2 != null) {
                mapMarker2.setIcon(fromBitmap);
            }
        }
        MapMarker mapMarker3 = this.markerHandle;
        if (mapMarker3 != null) {
            // Applies the anchor again after the icon has changed.
            mapMarker3.setAnchor(this.anchorX, this.anchorY);
        }
        this.selected = z2;
        // Calls super.setZIndex so the base and selected values are not recomputed, as the
        // override here would do.
        super.setZIndex(z2 ? this.selectedZIndex : this.baseZIndex);
        MapMarker mapMarker4 = this.markerHandle;
        if (mapMarker4 != null) {
            // The arrow marker stays a fraction below, and the info marker uses the marker's own z
            // index.
            mapMarker4.setZIndex(getZIndex() - 0.000390625f);
        }
        mapMarker4 = this.infoMarkerHandle;
        if (mapMarker4 != null) {
            mapMarker4.setZIndex(getZIndex());
        }
    }

    @Override
    public void setVisible(boolean z) {
        // Returns early on an unchanged value, so the markers are updated only on a real change.
        if (z == isVisible()) {
            return;
        }
        super.setVisible(z);
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.setVisible(z);
        }
        mapMarker = this.infoMarkerHandle;
        if (mapMarker != null) {
            mapMarker.setVisible(z);
        }
    }

    @Override
    public void setZIndex(float f) {
        if (f == getZIndex()) {
            return;
        }
        // For example, f = 10 gives selected 497, base 10, arrow 9.999609375 and info marker 10.
        this.selectedZIndex = f + 487.0f;
        this.baseZIndex = f;
        super.setZIndex(f);
        MapMarker mapMarker = this.markerHandle;
        if (mapMarker != null) {
            mapMarker.setZIndex(getZIndex() - 0.000390625f);
        }
        mapMarker = this.infoMarkerHandle;
        if (mapMarker != null) {
            mapMarker.setZIndex(getZIndex());
        }
    }
}
