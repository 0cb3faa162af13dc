/*
 * Runnable that writes one connection request item: its serialized request, its most-recent-use
 * timestamp and a favorite flag stored as "1" or "0".
 */
package de.talnolor.data.history;

import de.talnolor.tracking.Webbug;

import talnolor.ConnectionRequest2;
import talnolor.PreferenceStore2;
import talnolor.StorageUtils;

/**
 * Stores a connection request and its metadata, tracking changes of the favorite flag.
 */
public final class ConnectionRequestStoreTask implements Runnable {
    public final ConnectionRequestParamsHistoryStore store;
    public final HistoryItem item;

    public ConnectionRequestStoreTask(ConnectionRequestParamsHistoryStore store, HistoryItem item) {
        this.store = store;
        this.item = item;
    }

    @Override
    public final void run() {
        HistoryItem historyItem = item;
        PreferenceStore2 reqp = StorageUtils.getPrefs("favoritenlist_reqp");
        PreferenceStore2 data = StorageUtils.getPrefs("favoritenlist_data");

        reqp.setValue(historyItem.getKey(), ((ConnectionRequest2) historyItem.getData()).toStorageString(0));
        data.setValue(historyItem.getKey() + "TIMESTAMP", String.valueOf(historyItem.getMruTimestamp()));
        // The previous flag is read before it is overwritten, so a tracking event fires only on a
        // change.
        String oldSelected = data.getValue(historyItem.getKey() + "ISFAVORITE");
        if (historyItem.isFavorite()) {
            // An absent or "0" flag counts as not favorite, so marking a request that is new to
            // the store also sends the event.
            if (oldSelected == null || oldSelected.equals("0")) {
                Webbug.trackEvent("favorite-connection-marked");
            }
            data.setValue(historyItem.getKey() + "ISFAVORITE", "1");
        } else {
            // Unmarking sends an event only when a flag other than "0" was stored before.
            if (oldSelected != null && !oldSelected.equals("0")) {
                Webbug.trackEvent("favorite-connection-unmarked");
            }
            data.setValue(historyItem.getKey() + "ISFAVORITE", "0");
        }
    }
}
