package de.talnolor.data.history;

import de.talnolor.utils.Revitalizer;

import talnolor.Location;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

/**
 * Interface for repositories of history data.
 *
 * @param <T> the data type to be stored
 */
public interface HistoryRepository<T> {

    /**
     * Adds several items to the history at once.
     *
     * @param iData the items
     */
    void addItems(List<? extends T> iData);

    /**
     * Returns a HistoryItem for the given data or null if such an item cannot be found.
     *
     * @param key the data
     * @return a HistoryItem or null
     */
    HistoryItem<T> getItem(T key);

    /**
     * Returns a list of all items in the current history.
     *
     * @return the stored items
     */
    List<HistoryItem<T>> getItems();

    /**
     * Returns live data of all items in the current history.
     *
     * @return live list of items
     */
    LiveData<List<HistoryItem<T>>> getLiveItems();

    /**
     * Adds or updates the given data in the current data store.
     *
     * @param key the data
     * @return true if the repository was modified
     */
    boolean put(T key);

    /**
     * Marks an item in the history as favorite.
     *
     * @param key the data
     * @param isFavorite true if the item should be marked as favorite
     * @return true if the item was successfully marked
     */
    boolean markAsFavorite(T key, boolean isFavorite);

    /**
     * Deletes a specified item from the repository.
     *
     * @param key the data
     */
    void delete(T key);

    /**
     * Deletes all items from the repository.
     */
    void deleteAll();

    /**
     * Finally removes the items that were deleted by {@link #delete} and are still buffered.
     */
    void finallyRemoveDeletedItem();

    /**
     * Restores the last item which was deleted by the last call of {@link #delete} method.
     */
    void restoreDeletedItem();

    /**
     * Returns live data containing HistoryItem of the last deleted item using by the {@link #delete} method.
     *
     * @return live data of HistoryItem
     */
    LiveData<HistoryItem<T>> getDeletedItem();

    /**
     * Reload the complete history entries.
     */
    void reload();

    /**
     * Collects locations of the stored items for the revitalizer, by string key.
     */
    Map<String, Location> extractLocations(Revitalizer<T> revitalizer);

    /**
     * Writes revitalized locations back; isOptional is passed through to the implementation.
     */
    void applyRevitalizedLocations(Revitalizer<T> revitalizer,
                                   Map<String, Location> revitalizedLocations,
                                   boolean isOptional);

    /**
     * Turns the given object into a live history item,
     * which tracks changes in this repository and in the deleted items.
     *
     * @param data The data class with which the live history item will be created.
     * @return live data of the history item
     */
    LiveData<HistoryItem<T>> createLiveItem(T data);

}
