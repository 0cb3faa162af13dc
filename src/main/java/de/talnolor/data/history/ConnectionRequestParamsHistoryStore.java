/*
 * Stores connection requests as serialized strings in one preference store, keyed by item key, and
 * keeps a timestamp and a favorite flag under suffixed keys in a second store. Writes and deletes
 * are handed to HistoryStorageThread as task objects, while loading and clearing run directly on
 * the calling thread. Loaded requests have their locations replaced by matching entries from the
 * location history.
 */
package de.talnolor.data.history;

import de.talnolor.app.MainConfig;

import talnolor.ConnectionRequest2;
import talnolor.Location;
import talnolor.PreferenceStore2;
import talnolor.StorageUtils;
import talnolor.StringConcat;

import java.util.ArrayList;
import java.util.List;

class ConnectionRequestParamsHistoryStore implements HistoryStore<ConnectionRequest2> {

    public ConnectionRequestParamsHistoryStore() {
    }

    /**
     * Returns the location of the matching location-history entry, or the given location unchanged
     * when nothing matches; null stays null.
     */
    public static Location resolveLocation(Location location) {
        if (location == null) return null;

        HistoryItem<SmartLocation> locationItem = History.getLocationHistoryRepository().matchLocation(location);
        return locationItem != null ? locationItem.getData().getLocation() : location;
    }

    @Override
    public void clear() {
        StorageUtils.getPrefs("favoritenlist_reqp").clear();
        StorageUtils.getPrefs("favoritenlist_data").clear();
    }

    @Override
    public void deleteItem(String key) {
        HistoryStorageThread.storeHistory(new ConnectionRequestDeleteTask(this, key));
    }

    @Override
    public Iterable<String> getKeys() {
        return StorageUtils.getPrefs("favoritenlist_reqp").getKeys();
    }

    @Override
    public HistoryItem<ConnectionRequest2> loadItem(String key) {
        String requestDataString = StorageUtils.getPrefs("favoritenlist_reqp").getValue(key);
        ConnectionRequest2 request = ConnectionRequest2.RequestFactory.parse(requestDataString);
        if (request == null) {
            return null;
        }

        Location originalDeparture = request.getDeparture();
        // Locations are resolved only when the request has a departure; otherwise the parsed
        // request is returned as stored.
        if (originalDeparture != null) {

            Location resolvedDeparture = resolveLocation(originalDeparture);
            Location resolvedArrival = resolveLocation(request.getArrival());

            List<Location> resolvedIntermediates = new ArrayList<>();
            // Vias are looked up for the configured via count; empty slots resolve to null and are
            // dropped, so the rebuilt list can be shorter than that count.
            for (int i = 0; i < MainConfig.instance.getViaCount(); i++) {
                Location resolvedIntermediate = resolveLocation(request.getVia(i));
                if (resolvedIntermediate != null) {
                    resolvedIntermediates.add(resolvedIntermediate);
                }
            }

            ConnectionRequest2.Builder builder = new ConnectionRequest2.Builder(request);
            builder.setDeparture(resolvedDeparture);
            builder.setTarget(resolvedArrival);
            builder.setVias(resolvedIntermediates);
            request = builder.build();
        }

        PreferenceStore2 metaStore = StorageUtils.getPrefs("favoritenlist_data");
        boolean isFavorite = "1".equals(metaStore.getValue(key + "ISFAVORITE"));
        // check date field existence
        String ts = StringConcat.concat(key, "TIMESTAMP");
        // A missing timestamp entry yields 0, and the favorite flag counts only when it is stored
        // as exactly "1".
        long timestamp = metaStore.contains(ts)
                ? Long.parseLong(metaStore.getValue(key + "TIMESTAMP")) : 0;

        return new MutableHistoryItem<>(key, request)
                .setMruTimestamp(timestamp)
                .setFavorite(isFavorite);
    }

    @Override
    public void storeItem(HistoryItem<ConnectionRequest2> item) {
        HistoryStorageThread.storeHistory(new ConnectionRequestStoreTask(this, item));
    }
}
