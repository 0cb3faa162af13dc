/*
 * Observer that forwards each value it receives to the LocationView's favorite visibility.
 */
package talnolor;

import de.talnolor.ui.view.LocationView;

public final class LocationViewObserver2 implements Observer2 {
    /**
     * The view whose favorite visibility follows the observed value.
     */

        public final LocationView locationView;

        @Override
        public final void onChanged(Object newValue) {
            // Unboxing throws NullPointerException on a null value and ClassCastException on a
            // value that is not a Boolean.
            boolean visible = (Boolean) newValue;

            locationView.setFavoriteVisible(visible);
        }

    public LocationViewObserver2(LocationView view) {
        this.locationView = view;
    }
}
