package de.talnolor.data.history;

/**
 * An entry of a {@link HistoryRepository}: the stored data under its key, with its favorite flag and
 * the time it was last used.
 *
 * @param <T> the data type of the entry
 */
public interface HistoryItem<T> {

    T getData();

    String getKey();

    long getMruTimestamp();

    boolean isFavorite();
}
