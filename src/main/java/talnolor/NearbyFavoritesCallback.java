/*
 * Receives the device's last known position and publishes the nearby favorites for it to the
 * history flyout. The favorites are fetched using the flyout's item limit and column count. Each
 * returned item is wrapped in a history item view model in the same order, and the resulting list
 * is posted to the flyout's nearbyHistory. A new list is built on every callback.
 */
package talnolor;

import de.talnolor.data.history.HistoryUtils;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.positioning.LocationService;

import java.util.ArrayList;

public final class NearbyFavoritesCallback implements LocationService.LastLocationCallback {
    public final HistoryFlyout viewModel;

    public NearbyFavoritesCallback(HistoryFlyout historyFlyout) {
        this.viewModel = historyFlyout;
    }

    @Override
    public final void set(GeoPositioning geoPositioning) {
        HistoryFlyout historyFlyout = this.viewModel;
        EventLiveData nearbyHistory = historyFlyout.nearbyHistory;
        Iterable<NearbyFavoriteItem> nearbyFavorites = (Iterable) HistoryUtils.getNearbyFavorites(geoPositioning, historyFlyout.maxItems, historyFlyout.columnCount);
        ArrayList arrayList = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(nearbyFavorites, 10));
        for (NearbyFavoriteItem item : nearbyFavorites) {
            arrayList.add(new HistoryItemHistoryViewModel(item));
        }
        nearbyHistory.postValue(arrayList);
    }
}
