/*
 * Runnable that binds a MapView to its MapViewBinder owner and, once bind returns, reports success
 * through the optional callback. With a null callback, the binding still happens but nothing is
 * notified.
 */
package talnolor;

import de.talnolor.haconmap.view.MapView;

public final class MapViewRunnable implements Runnable {
    public final MapViewBinder owner;
    public final MapView mapView;
    public final MapViewCallback callback;

    public MapViewRunnable(MapViewBinder owner, MapView mapView, MapViewCallback callback) {
        this.owner = owner;
        this.mapView = mapView;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.bind(this.mapView);
        MapViewCallback callback = this.callback;
        if (callback != null) {
            callback.onBound(true);
        }
    }
}
