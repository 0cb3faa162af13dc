/*
 * Turns a long press on the map view into a map click event. run converts the touch's pixel
 * position to a geographic coordinate through the view's projection. It wraps that point in a
 * Location and hands it to the owning map component's listener.
 */
package talnolor;

import android.view.MotionEvent;

import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.maps.events.MapClickEvent;

public final class MapLongClickRunnable implements Runnable {
    public final MotionEvent event;
    public final MapViewWrapper owner;
    public final MapListener listener;

    public MapLongClickRunnable(MapViewWrapper mapViewWrapper, MotionEvent motionEvent, MapListener mapListener) {
        this.owner = mapViewWrapper;
        this.event = motionEvent;
        this.listener = mapListener;
    }

    @Override
    public final void run() {
        // The coordinate is computed even when no listener is set; in that case run ends without
        // effect.
        GeoPoint coord = this.owner.view.projection.pixelToCoord(this.event.getX(), this.event.getY());
        MapListener mapListener = this.listener;
        if (mapListener != null) {
            // The listener must be a HaconMapComponent.MapClickListener; any other MapListener
            // throws ClassCastException here.
            HaconMapComponent haconMapComponent = ((HaconMapComponent.MapClickListener) mapListener).this$0;
            Location.Builder builder = new Location.Builder();
            builder.geoPoint = coord;
            HaconMapComponent.getMapListener(haconMapComponent).onMapLongClicked(new MapClickEvent(BundleUtils.requirePosition(builder.build()), true));
        }
    }
}
