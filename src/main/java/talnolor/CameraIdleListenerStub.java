/*
 * Binder stub registered under the Maps IOnCameraIdleListener descriptor. Transaction code 1 casts
 * the handler's component to GoogleMapComponent, calls refreshCameraChange on it and writes an
 * exception-free reply. Any other code returns false.
 */
package talnolor;

import android.os.Parcel;

import de.talnolor.googlemap.component.GoogleMapComponent;

/**
 * Binder-Stub, der das Kamera-Idle-Ereignis an die {@link GoogleMapComponent} weiterleitet.
 */
public final class CameraIdleListenerStub extends BaseStub {

    public final CameraIdleHandler componentRef;

    public CameraIdleListenerStub(CameraIdleHandler componentRef) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        this.componentRef = componentRef;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // onCameraIdle
            GoogleMapComponent component = (GoogleMapComponent) componentRef.component;
            GoogleMapComponent.refreshCameraChange(component);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
