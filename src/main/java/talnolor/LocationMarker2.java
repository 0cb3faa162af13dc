/*
 * Map marker that holds one selected LocationParams and a pending list of others, and takes its
 * anchor, icon and z-index from them. updateIcon picks the params with the highest icon priority,
 * setSelected switches the selected look, and removeParams promotes the head of the pending list.
 * Info-below drawing and journey params are not supported.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;
import de.talnolor.maps.utils.MapCoreUtilsKt;
import de.talnolor.utils.GraphicUtils;

import java.util.LinkedList;
import java.util.List;

public final class LocationMarker2 extends BaseMapMarker {
    public LinkedList pendingParams;
    public LocationParams selectedParams;

    public LocationMarker2(Bitmap bitmap, HaconMapComponent haconMapComponent, GeoPoint geoPoint, String str, boolean z) {
        super(bitmap, haconMapComponent, geoPoint, str, z);
    }

    public final void updateIcon(Context context) {
        // selectedParams must be set first, since the winner starts as it and its anchor is always
        // read.
        LocationParams locationParams = this.selectedParams;
        List list = this.pendingParams;
        if (list != null) {
            // the last entry with the highest icon priority wins
            for (LocationParams candidate : (List<LocationParams>) list) {
                // With a selected priority of 2 and pending priorities 3, 1, 3, the first 3
                // replaces 2, the 1 is skipped, and because of >= the second 3 wins.
                if (candidate.getIconPriority() >= locationParams.getIconPriority()) {
                    locationParams = candidate;
                }
            }
        }
        setAnchor(locationParams.getAnchor().x, locationParams.getAnchor().y);
        // A selected marker gets a bitmap built from the params. Otherwise a ready bitmap beats a
        // resource id, and with neither the icon stays as it was.
        if (this.selected) {
            setIcon(MapCoreUtilsKt.createSelectedBitmap(context, locationParams));
        } else if (locationParams.getBitmap() != null) {
            setIcon(locationParams.getBitmap());
        } else if (locationParams.getResource() != 0) {
            setIcon(GraphicUtils.getBitmapOrNull(context, locationParams.getResource()));
        }
    }

    @Override
    public final LiveMapMarkerInfoBelowDrawer getInfoBelowDrawer() {
        return null;
    }

    @Override
    public final NearbyJourneyParams getJourneyParams() {
        return null;
    }

    @Override
    public final LocationParams getLocationParams() {
        return this.selectedParams;
    }

    @Override
    public final void remove() {
        Location location = this.selectedParams.getLocation();
        this.layer.removeMarker(location);
    }

    @Override
    public final void setAdditionalInfosBelowVisible(int i, Context context) {
    }

    @Override
    public final void setInfoBelowDrawer(LiveMapMarkerInfoBelowDrawer liveMapMarkerInfoBelowDrawer) {
    }

    @Override
    public final void setSelected(boolean z, Context context) {
        this.selected = z;
        if (z) {
            updateIcon(context);
            // The raise is added to the current z-index. Deselecting restores the selected params'
            // z-index instead of subtracting it.
            setZIndex(getZIndex() + 487.0f);
            return;
        }
        updateIcon(context);
        setZIndex(this.selectedParams.getZIndex());
    }

    public final synchronized void removeParams(Context context, LocationParams locationParams) {
        LinkedList linkedList = this.pendingParams;
        if (linkedList != null) {
            linkedList.remove(locationParams);
            // If the removed params were the selected ones and others remain, the head of the
            // pending list becomes selected. With an empty list they stay selected.
            if (locationParams == this.selectedParams && !this.pendingParams.isEmpty()) {
                this.selectedParams = (LocationParams) this.pendingParams.remove(0);
            }
        }
        // The icon is refreshed only while markerCount is positive.
        if (this.markerCount > 0) {
            updateIcon(context);
        }
    }
}
