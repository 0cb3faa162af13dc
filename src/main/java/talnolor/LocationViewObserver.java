/*
 * Observer that ignores the emitted value and calls updateDistance on its LocationView for every
 * change notification.
 */
package talnolor;

import de.talnolor.ui.view.LocationView;

public final class LocationViewObserver implements Observer2 {
    public final LocationView locationView;

    public LocationViewObserver(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onChanged(Object value) {
        LocationView view = this.locationView;
        view.updateDistance();
    }
}
