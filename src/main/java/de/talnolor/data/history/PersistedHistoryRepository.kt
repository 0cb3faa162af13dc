/*
 * Keeps history items in an in-memory map that mirrors a HistoryStore, filled by reload() at
 * construction. Each change edits the map, then publishItems() copies the non-null values into the
 * list that getItems() returns and the live data carries, and the store is written as well.
 * Subclasses supply getKey and may override isAccepted, isStale, createItem and putItem. A deleted
 * item is held in its own live data so it can be restored or finally dropped.
 */
package de.talnolor.data.history

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Revitalizer
import talnolor.Location

abstract class PersistedHistoryRepository<T>(
        internal val store: HistoryStore<T>
) : HistoryRepository<T> {
    /**
     * -1 means no limit, and pruneItems checks for it.
     */
    private val maxItems = MainConfig.get().store.getInt("MAX_HISTORY", -1)

    /**
     * A null value marks an entry dropped by applyRevitalizedLocations; rekeyItems removes it from
     * the map and the store, and publishItems skips it.
     */
    @JvmField internal val itemsByKey = mutableMapOf<String, HistoryItem<T>?>()
    private val liveItems = ObserverTrackingLiveData<List<HistoryItem<T>>>()
    private val itemsLive: LiveData<List<HistoryItem<T>>> = liveItems

    private val deletedItem = MutableLiveData<HistoryItem<T>?>()

    private var currentItems: List<HistoryItem<T>> = emptyList()

    init {
        reload()
    }

    @Synchronized
    override fun addItems(items: List<T>) {
        var addedCount = 0L
        // The list is read in reverse, so for new items [a, b, c], c gets MRU 0, b gets 1 and a
        // gets 2. Keys already present are left untouched and do not use up a count.
        for (item in items.asReversed()) {
            if (isAccepted(item)) {
                val key = getKey(item)
                if (!itemsByKey.containsKey(key)) {
                    createItem(item, null).apply {
                        setMruTimestamp(addedCount)
                    }.also {
                        itemsByKey[it.key] = it
                        store.storeItem(it)
                        addedCount++
                    }
                }
            }
        }
        if (addedCount > 0L) {
            publishItems()
        }
    }

    @Synchronized
    override fun applyRevitalizedLocations(revitalizer: Revitalizer<T>, revitalizedLocations: Map<String, Location>,
                                           requestSuccessful: Boolean) {
        if (revitalizedLocations.isEmpty()) {
            return
        }
        for (oldItem in getItems()) {
            val revitalized = revitalizer.applyRevitalizedLocations(oldItem.data, revitalizedLocations, requestSuccessful)
            // Items the revitalizer drops, or that no longer pass isAccepted, are nulled here and
            // deleted by rekeyItems below.
            if (revitalized == null || !isAccepted(revitalized)) {
                itemsByKey[oldItem.key] = null
                if (revitalized != null) {
                    Log.e("History", "Revitalized item is not applicable for history: ${getKey(revitalized)}")
                }
                continue
            }
            // Only a different instance is rewritten. It keeps the favourite flag and MRU from the
            // old item and stays under the old key until rekeyItems moves it.
            if (revitalized !== oldItem.data) {
                val newEntry = createItem(revitalized, oldItem)
                itemsByKey[oldItem.key] = newEntry
                store.storeItem(newEntry)
            }
        }
        rekeyItems()
        publishItems()
    }

    private fun pruneItems() {
        val keys = ArrayList(itemsByKey.keys)
        for (key in keys) {
            // The !! relies on reload running rekeyItems first, which clears null entries.
            if (isStale(itemsByKey[key]!!)) {
                itemsByKey.remove(key)
                store.deleteItem(key)
            }
        }

        // Limit the amount of stored items
        if (itemsByKey.size > maxItems && maxItems != -1) {
            val sort = HistoryItemComparator<T>()

            keys.sortWith(PersistedKeyComparator(this, sort))
            var accepted = 0
            for (i in keys.indices) {
                val it = itemsByKey[keys[i]]
                // keys can still hold keys removed by the stale check above; they read as null
                // here and are skipped.
                if (it != null && !it.isFavorite) {
                    if (accepted == maxItems) {
                        itemsByKey.remove(keys[i])
                        store.deleteItem(keys[i])
                    } else {
                        accepted++
                    }
                }
            }
        }
    }

    /**
     * By default the item is stored under its own key and no other entry is removed.
     */
    protected open fun putItem(item: HistoryItem<T>) = replaceItem(null, item)

    abstract fun getKey(data: T): String

    /**
     * The favourite flag and MRU timestamp are copied from the source, so a rewritten entry keeps
     * them.
     */
    open fun createItem(data: T, source: HistoryItem<T>?) = MutableHistoryItem(getKey(data), data).apply {
        source?.let {
            setFavorite(source.isFavorite)
                    .setMruTimestamp(source.mruTimestamp)
        }
    }

    open fun isStale(item: HistoryItem<T>) = false

    open fun isAccepted(t: T) = true

    /**
     * Each time the list is published, this emits the item whose key matches the given data's key,
     * or null when none does.
     */
    override fun createLiveItem(key: T) = liveItems.map { items -> items.firstOrNull { getKey(it.data) == getKey(key) } }

    override fun getDeletedItem(): LiveData<HistoryItem<T>?> {
        return deletedItem
    }

    @Synchronized
    override fun getItem(key: T?): HistoryItem<T>? = key?.let { itemsByKey[getKey(it)] }

    @Synchronized
    override fun getItems(): List<HistoryItem<T>> {
        return currentItems
    }

    /**
     * Called, when someone starts observing [getLiveItems].
     */
    open protected fun onActivated() {

    }

    /**
     * Called, when no more observers observe [getLiveItems].
     */
    open protected fun onDeactivated() {

    }

    override fun getLiveItems() = itemsLive

    @Synchronized
    override fun put(item: T): Boolean {
        if (item != null && isAccepted(item)) {
            // The new item keeps the old favourite flag but gets the current time as its MRU.
            return putItem(createItem(item, getItem(item)).setMruTimestamp(DateTimeUtils.getCurrentTimeMillis()))
        }
        return false
    }

    @Synchronized
    override fun delete(item: T?) {
        if (item == null) {
            return
        }
        val removedKey = getKey(item)
        // When the key is absent this posts null, which clears any earlier undo candidate.
        deletedItem.postValue(itemsByKey[removedKey])
        itemsByKey.remove(removedKey)
        publishItems()
        store.deleteItem(removedKey)
    }

    @Synchronized
    override fun markAsFavorite(item: T?, isFav: Boolean): Boolean {
        if (item == null) {
            return false
        }
        val oldItem = getItem(item)
        if (oldItem == null && !isFav) {
            return false
        }
        // Nothing is written when the flag already matches and the data is equal; otherwise the
        // entry is rewritten with a fresh MRU. True is returned only if the flag changed:
        // re-marking a favourite with new data stores it but returns false.
        val isSimilar = oldItem != null && isFav == oldItem.isFavorite
        if (!isSimilar || oldItem!!.data != item) {
            val favoriteItem = createItem(item, oldItem).setFavorite(isFav).setMruTimestamp(DateTimeUtils.getCurrentTimeMillis())
            return putItem(favoriteItem) && !isSimilar
        }

        return false
    }

    @Synchronized
    override fun deleteAll() {
        store.clear()
        reload()
    }

    @Synchronized
    override fun restoreDeletedItem() {
        // Restoring is skipped when an entry with the same key was added after the delete.
        // Otherwise the item is put back with its old favourite flag and MRU.
        deletedItem.value?.let { deletedItem ->
            val deletedKey = getKey(deletedItem.data)
            if (itemsByKey.containsKey(deletedKey)) {
                return
            }
            this.deletedItem.postValue(null)

            putItem(deletedItem)
        }
    }

    @Synchronized
    override fun finallyRemoveDeletedItem() {
        deletedItem.postValue(null)
    }

    @Synchronized
    final override fun reload() {
        itemsByKey.clear()
        for (key in store.getKeys()) {
            itemsByKey[key] = store.loadItem(key)
        }
        // The order matters: rekeying drops null loads and moves entries whose key no longer
        // matches before pruning dereferences every value.
        rekeyItems()
        pruneItems()
        publishItems()
    }

    protected fun publishItems() {
        val publishedItems = itemsByKey.values.filterNotNull().toList()
        currentItems = publishedItems
        liveItems.postValue(publishedItems)
    }

    fun replaceItem(previous: HistoryItem<T>?, next: HistoryItem<T>): Boolean {
        if (!isAccepted(next.data)) {
            return false
        }
        val newKey = next.key
        var oldKey: String? = null
        if (previous != null) {
            val key = previous.key
            // A previous item with a different key is removed from both the map and the store, so
            // the replaced entry does not remain under its old key.
            if (key != null && key != newKey) {
                oldKey = key
            }
        }
        itemsByKey.apply {
            oldKey?.let { remove(it) }
            put(newKey, next)
        }

        // The list is published before the store is written.
        publishItems()
        oldKey?.let { store.deleteItem(it) }
        store.storeItem(next)
        return true
    }

    private fun rekeyItems() {
        // A copy of the key set is iterated because entries are added and removed during the loop.
        for (key in HashSet(itemsByKey.keys)) {
            val old = itemsByKey[key]
            when {
                old == null -> {
                    itemsByKey.remove(key)
                    store.deleteItem(key)
                }
                // An entry whose stored key no longer equals getKey of its data is moved. A copy
                // with the same favourite flag and MRU goes under the new key, and the old key is
                // deleted.
                key != getKey(old.data) -> {
                    val new = createItem(old.data, old)
                    itemsByKey[new.key] = new
                    store.storeItem(new)
                    itemsByKey.remove(key)
                    store.deleteItem(key)
                }
            }
        }
    }

    @Synchronized
    override fun extractLocations(revitalizer: Revitalizer<T>): Map<String, Location> {
        // Every item is passed to the revitalizer with one shared map, and that map is returned.
        return HashMap<String, Location>().also { locations ->
            getItems().forEach {
                revitalizer.extractLocations(it.data, locations)
            }
        }
    }

    /**
     * Passes the change from no observers to some, and from some to none, on to onActivated and
     * onDeactivated.
     */
    inner class ObserverTrackingLiveData<T> : MutableLiveData<T>() {
        override fun onActive() {
            super.onActive()
            this@PersistedHistoryRepository.onActivated()
        }

        override fun onInactive() {
            super.onInactive()
            this@PersistedHistoryRepository.onDeactivated()
        }

        /**
         * setValue also delivers postValue results, so onActivated runs again on every update
         * while the data is observed.
         */
        override fun setValue(value: T) {
            super.setValue(value)
            if (hasActiveObservers()) {
                this@PersistedHistoryRepository.onActivated()
            }
        }
    }
}
