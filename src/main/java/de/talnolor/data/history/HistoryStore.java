package de.talnolor.data.history;

/**
 * Persistent storage of the items of a {@link PersistedHistoryRepository}, by item key.
 *
 * @param <T> the data type of the items
 */
public interface HistoryStore<T> {

    HistoryItem<T> loadItem(String key);

    void storeItem(HistoryItem<T> item);

    void deleteItem(String key);

    void clear();

    Iterable<String> getKeys();
}
