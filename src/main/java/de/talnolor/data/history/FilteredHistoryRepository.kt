/*
 * Offers a filtered, sorted read view of another history repository, while writes and the live
 * single-item query pass straight through. Reads send items through the optional filter and then
 * the optional comparator, and the live list repeats this on every change of the wrapped live
 * list. deleteAll removes only the currently visible items, one at a time, through the wrapped
 * repository.
 */
package de.talnolor.data.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.talnolor.utils.Revitalizer
import talnolor.Location
import java.util.Comparator

open class FilteredHistoryRepository<T> @JvmOverloads constructor(
    // Create a filtered view for another HistoryRepository
    private val wrappedData: HistoryRepository<T>,
    // Accept items by this filter
    private val filter: Filter<T>?,
    // Sort items with this comparator
    private val comparator: Comparator<HistoryItem<T>>? = HistoryItemComparator()
) : HistoryRepository<T> {

    // Create live data for this repository
    private val liveItems: LiveData<List<HistoryItem<T>>> = wrappedData.getLiveItems().map {
        filterItems(it)
    }

    /**
     * Null input gives an empty list, a null filter accepts every item and a null comparator keeps
     * the wrapped order.
     */
    private fun filterItems(items: List<HistoryItem<T>>?): List<HistoryItem<T>> {
        var resultList: List<HistoryItem<T>> = items?.filter { filter?.isAccepted(it) ?: true } ?: emptyList()

        comparator?.let {
            resultList = resultList.sortedWith(it)
        }

        return resultList
    }

    override fun addItems(items: List<T>) {
        wrappedData.addItems(items)
    }

    override fun applyRevitalizedLocations(
        revitalizer: Revitalizer<T>,
        locations: Map<String, Location>,
        addAsNewOverride: Boolean
    ) =
        wrappedData.applyRevitalizedLocations(revitalizer, locations, addAsNewOverride)

    /**
     * Unlike getItem, this is not filtered, so an item hidden by the filter is still delivered.
     */
    override fun createLiveItem(request: T): LiveData<HistoryItem<T>> =
        wrappedData.createLiveItem(request).map {
            // Don't filter out specially deleted items
            it
        }

    override fun delete(data: T) =
        wrappedData.delete(data)

    /**
     * Items rejected by the filter stay in the wrapped repository.
     */
    override fun deleteAll() =
        getItems().toMutableList().forEach { wrappedData.delete(it.data) }

    override fun extractLocations(revitalizer: Revitalizer<T>): Map<String, Location> =
        wrappedData.extractLocations(revitalizer)

    override fun finallyRemoveDeletedItem() =
        wrappedData.finallyRemoveDeletedItem()

    override fun getDeletedItem(): LiveData<HistoryItem<T>?> =
        wrappedData.getDeletedItem()

    /**
     * Same rule as filterItems: an item that is present but rejected reads as absent.
     */
    override fun getItem(data: T): HistoryItem<T>? =
        wrappedData.getItem(data)?.takeIf {
            // Returns null for filtered items
            filter?.isAccepted(it) ?: true
        }

    override fun getItems(): List<HistoryItem<T>> =
        filterItems(wrappedData.getItems())

    override fun getLiveItems(): LiveData<List<HistoryItem<T>>> =
        liveItems

    override fun markAsFavorite(data: T, favorite: Boolean): Boolean =
        wrappedData.markAsFavorite(data, favorite)

    override fun put(data: T): Boolean =
        wrappedData.put(data)

    override fun reload() =
        wrappedData.reload()

    override fun restoreDeletedItem() =
        wrappedData.restoreDeletedItem()

    interface Filter<T> {
        /**
         * @return true if the given item must not be filtered.
         */
        fun isAccepted(item: HistoryItem<T>): Boolean
    }

}
