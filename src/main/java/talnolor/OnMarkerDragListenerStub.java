/*
 * Binder stub registered under a fixed listener interface descriptor that keeps the
 * MarkerDragCallback it was given.
 */
package talnolor;

public final class OnMarkerDragListenerStub extends BinderStub {
    public final MarkerDragCallback delegate;

    public OnMarkerDragListenerStub(MarkerDragCallback delegate) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        this.delegate = delegate;
    }
}
