/*
 * Observer that shows each new Boolean value on the LocationView's favorite view.
 */
package talnolor;

import de.talnolor.ui.view.LocationView;

public final class FavoriteStateObserver implements Observer2 {
    public final LocationView view;

    public FavoriteStateObserver(LocationView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object isFavorite) {
        // A null value throws on unboxing.
        boolean favorite = (Boolean) isFavorite;
        view.getFavoriteView().setFavorite(favorite);
    }
}
