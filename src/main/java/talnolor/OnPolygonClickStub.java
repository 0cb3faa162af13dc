/*
 * A binder stub registered under the Google Maps IOnPolygonClickListener interface descriptor. It
 * holds the polygon click listener given at construction.
 */
package talnolor;

public final class OnPolygonClickStub extends BinderStub {
    public final GoogleMapWrapper.PolygonClickListener listener;

    public OnPolygonClickStub(GoogleMapWrapper.PolygonClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
        this.listener = listener;
    }
}
