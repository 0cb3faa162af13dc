/*
 * Binder stub under the Maps info-window adapter descriptor, holding the map wrapper's adapter it
 * serves.
 */
package talnolor;

public final class InfoWindowAdapterStub2 extends MapsBinderStub {
    public final GoogleMapWrapper.InfoWindowAdapter adapter;

    public InfoWindowAdapterStub2(GoogleMapWrapper.InfoWindowAdapter infoWindowAdapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
        this.adapter = infoWindowAdapter;
    }
}
