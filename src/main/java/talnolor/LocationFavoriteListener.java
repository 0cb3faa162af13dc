package talnolor;

import android.view.View;

import de.talnolor.ui.view.FavoriteAndDistanceView;

/**
 * Tells the location view that holds a favourite button that the button changed, so the view
 * refreshes what it says of its favourite state.
 */
public final class LocationFavoriteListener implements FavoriteAndDistanceView.FavoriteStatusChangedListener {
    public final View locationView;

    public LocationFavoriteListener(View locationView) {
        this.locationView = locationView;
    }
}
