/*
 * Wraps one stored history entry for a list and derives the view type, a row id and a content
 * comparison from it. getType decides the kind, and both getItemId and areContentsTheSame build on
 * it, so changing the order of its checks changes ids and equality together.
 */
package de.talnolor.data.history.viewmodels;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.NearbyFavoriteItem;
import de.talnolor.data.history.SmartLocation;

import java.util.Objects;

import talnolor.Connection;

/**
 * A stored history entry as a row: a place, a trip, a trip search or a nearby favourite, by what
 * the entry holds.
 */
public final class HistoryItemHistoryViewModel<T> extends HistoryViewModel {
    private final HistoryItem<T> historyItem;

    public HistoryItemHistoryViewModel(HistoryItem<T> historyItem) {
        this.historyItem = historyItem;
    }

    public HistoryItem<T> getHistoryItem() {
        return historyItem;
    }

    @Override
    public int getType() {
        // The nearby-favourite check comes first, so such an entry gets TYPE_NEARBY_FAVORITE
        // whatever its data holds. Data that is neither a SmartLocation nor a Connection falls
        // through to TYPE_CONNECTION_REQUEST, and so does null data, since instanceof is false for
        // null.
        if (historyItem instanceof NearbyFavoriteItem) {
            return TYPE_NEARBY_FAVORITE;
        }
        Object data = historyItem.getData();
        if (data instanceof SmartLocation) {
            return TYPE_LOCATION;
        }
        if (data instanceof Connection) {
            return TYPE_CONNECTION;
        }
        return TYPE_CONNECTION_REQUEST;
    }

    @Override
    public long getItemId() {
        // The arithmetic is in long, so it cannot overflow. For example, type 1 with a key hash of
        // 100 gives 31 + 100 = 131.
        return 31L * getType() + historyItem.getKey().hashCode();
    }

    /** The same entry, unchanged: its data, favourite mark and last use. */
    @Override
    public boolean areContentsTheSame(HistoryViewModel other) {
        if (!(other instanceof HistoryItemHistoryViewModel)) {
            return false;
        }
        HistoryItem<?> item = ((HistoryItemHistoryViewModel<?>) other).historyItem;
        // The type check tells apart wrapped entries of different kinds. Calling equals on this
        // entry's key needs that key to be non-null, while Objects.equals accepts null data on
        // either side.
        return getType() == other.getType()
                && historyItem.getKey().equals(item.getKey())
                && historyItem.isFavorite() == item.isFavorite()
                && historyItem.getMruTimestamp() == item.getMruTimestamp()
                && Objects.equals(historyItem.getData(), item.getData());
    }
}
