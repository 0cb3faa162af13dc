/*
 * Moves a bearing overlay's map marker and accuracy circle to each new location fix. The marker
 * takes the fix's position and bearing and is made visible. The circle is recentred and resized to
 * the fix's accuracy, then refreshed. Either piece is skipped while the overlay field holding it
 * is null.
 */
package talnolor;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class BearingIconOverlayOwner implements LocationService.Listener {
    public final BearingIconOverlay $owner;

    public BearingIconOverlayOwner(BearingIconOverlay bearingIconOverlay) {
        this.$owner = bearingIconOverlay;
    }

    @Override
    public final void onLocationChanged(Location newLocation) {
        BearingIconOverlay overlay = this.$owner;
        LatLng position = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
        LocationMarker marker = overlay.marker;
        if (marker != null) {
            marker.setPosition(position);
            marker.setBearing(newLocation.getBearing());
            marker.setVisible(true);
        }
        AccuracyCircle accuracyCircle = overlay.circle;
        if (accuracyCircle != null) {
            CircleDelegate delegate = accuracyCircle.delegate;
            try {
                delegate.setCenter(position);
            } catch (RemoteException e) {
                // A remote failure on the circle delegate is rethrown unchecked, so a failed
                // setCenter stops the update before setRadius or refresh run.
                throw new RuntimeRemoteException(e);
            }
            double radius = newLocation.getAccuracy();
            try {
                delegate.setRadius(radius);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                delegate.refresh();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}
