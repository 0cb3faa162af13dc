/*
 * Read-only adapter over three legacy preference stores: the station list holds location strings
 * to parse, the station time store holds usage timestamps, and the map store marks favorites by
 * the presence of a key. Storing and deleting single items are ignored, while clear wipes all
 * three stores.
 */
package de.talnolor.data.history;

import talnolor.Location;
import talnolor.LocationDataParser;
import talnolor.PreferenceStore2;
import talnolor.StorageUtils;

/**
 * Reads location history from the old location store format.
 */
class LegacyLocationHistoryStore implements HistoryStore<Location> {
    public final PreferenceStore2 mapStorage;
    public final PreferenceStore2 stationListStorage;
    public final PreferenceStore2 stationTimeStorage;

    public LegacyLocationHistoryStore() {
        mapStorage = StorageUtils.getPrefs("mapStorage");
        stationListStorage = StorageUtils.getPrefs("bhflist");
        stationTimeStorage = StorageUtils.getPrefs("bhftime");
    }

    public boolean isEmpty() {
        return stationListStorage.getAll().size() - 1 == 0;
    }

    @Override
    public void clear() {
        stationListStorage.clear();
        stationTimeStorage.clear();
        mapStorage.clear();
    }

    @Override
    public void deleteItem(String key) {
        // not supported, but ignore silently
    }

    @Override
    public Iterable<String> getKeys() {
        return stationListStorage.getKeys();
    }

    @Override
    public void storeItem(HistoryItem<Location> item) {
        // not supported, but ignore silently
    }

    @Override
    public HistoryItem<Location> loadItem(String key) {
        // Keys come from the station list, so a key missing there yields null even if the other
        // stores hold it.
        String locationData = stationListStorage.getValue(key);
        if (locationData == null) {
            return null;
        }

        Location location = LocationDataParser.parseLocation(locationData);

        // An absent or non-numeric timestamp leaves 0, so under HistoryItemComparator such items
        // sort after more recently used ones.
        long mruTimestamp = 0;
        if (stationTimeStorage.contains(key)) {
            try {
                mruTimestamp = Long.parseLong(stationTimeStorage.getValue(key));
            } catch (NumberFormatException e) {
                // keep the default timestamp
            }
        }

        // Only the presence of the key counts; the stored value is ignored.
        boolean isFavorite = mapStorage.contains(key);

        return new MutableHistoryItem<>(key, location)
                .setMruTimestamp(mruTimestamp)
                .setFavorite(isFavorite);
    }

}
