package talnolor;

/**
 * Forwards the map-ready callback to the given listener, wrapping the map delegate.
 */
public final class MapReadyHandler extends OnMapReadyCallbackStub {

    public final MapReadyCallback mapViewHolder;

    public MapReadyHandler(MapReadyCallback gMapViewHolder) {
        mapViewHolder = gMapViewHolder;
    }

    @Override
    public final void dispatchMapReady(GoogleMapDelegate delegate) {
        GoogleMapWrapper wrapped = new GoogleMapWrapper(delegate);
        mapViewHolder.onMapReady(wrapped);
    }
}
