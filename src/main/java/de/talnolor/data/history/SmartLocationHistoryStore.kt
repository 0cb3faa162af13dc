/*
 * Keeps smart location history items as JSON strings in the "smartLocations" preference map, keyed
 * by item key. Building the store first moves entries from the legacy location history and then
 * every take-me-there entry into this map as favorites, deleting their old records. Construction
 * writes synchronously, while later storeItem calls go through HistoryStorageThread. Items that
 * fail to decode read back as null.
 */
package de.talnolor.data.history

import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.DateTimeUtils
import talnolor.JsonConfig
import talnolor.PersistTakeMeThereTask
import talnolor.PreferenceStore2
import talnolor.StorageUtils
import talnolor.TakeMeThereStore
import kotlinx.serialization.json.Json

class SmartLocationHistoryStore : HistoryStore<SmartLocation> {
    private val map: PreferenceStore2

    /**
     * Loads the SmartLocationHistoryStore from the preferences.
     */
    init {
        // Must be assigned before migration, which calls saveItem.
        map = StorageUtils.getMap("smartLocations")

        // migrate legacy location history
        @Suppress("DEPRECATION")
        val legacyStore = LegacyLocationHistoryStore()
        // The legacy store is cleared after copying, so later constructions skip this loop.
        if (!legacyStore.isEmpty) {
            for (key in legacyStore.keys) {
                val item = legacyStore.loadItem(key)
                if (item != null) {
                    val newItem = MutableHistoryItem(
                        item.key,
                        SmartLocation(item.data)
                    )
                    newItem.setFavorite(item.isFavorite)
                    newItem.setMruTimestamp(item.mruTimestamp)
                    // Saved directly rather than via storeItem, so the data is in the map before
                    // the constructor returns.
                    saveItem(newItem)
                }
            }
            legacyStore.clear()
        }
        migrateTakeMeThereLocations()
    }

    /**
     * Migrates TMT entries to the smart location store
     */
    private fun migrateTakeMeThereLocations() {
        val takemethereStore = TakeMeThereStore()
        for (entry in takemethereStore.items) {
            val newKey = entry.position.getKey()
            // An existing item under the same key keeps its MRU timestamp; otherwise the current
            // time is used.
            val oldItem = loadItem(newKey)
            val smartLocation = SmartLocation(
                entry.position,
                entry.id,
                entry.label,
                entry.icon,
                entry.title,
                entry.type.toLong()
            )
            val newItem = MutableHistoryItem(newKey, smartLocation)
            newItem.setFavorite(true)
            newItem.setMruTimestamp(oldItem?.mruTimestamp ?: DateTimeUtils.getCurrentTimeMillis())
            saveItem(newItem)
            takemethereStore.locationPrefs.remove(entry.id)
            // An icon value such as "@1a" parses as hex 26 and its bitmap is removed. Values
            // without "@", or that are not hex, give 0 and no bitmap is touched.
            val iconKeyNumber = takemethereStore.iconPrefs[entry.id]?.takeIf { it.startsWith("@") }?.substring(1)?.toIntOrNull(16) ?: 0
            if (iconKeyNumber > 0) {
                takemethereStore.bitmapStore.remove(iconKeyNumber)
            }
            takemethereStore.iconPrefs.remove(entry.id)
            takemethereStore.positionPrefs.remove(entry.id)
            takemethereStore.idPrefs.remove(entry.id)
            takemethereStore.orderedIds.remove(entry.id)
            // Each migrated entry persists the take-me-there store both here and on a background
            // thread, and sends a tracking event.
            takemethereStore.persistItems()
            ConcurrencyUtils.runOnBackgroundThread(PersistTakeMeThereTask(takemethereStore))
            Webbug.trackEvent("takemethere-deleted")
        }
    }

    private fun saveItem(item: HistoryItem<SmartLocation>) {
        val serializableHistoryItem = SerializableHistoryItem(item)
        map.put(item.key, JsonConfig.json.encodeToString(SerializableHistoryItem.serializer(), serializableHistoryItem))
    }

    override fun deleteItem(key: String) {
        map.remove(key)
    }

    override fun storeItem(item: HistoryItem<SmartLocation>) {
        HistoryStorageThread.storeHistory { saveItem(item) }
    }

    override fun loadItem(key: String): HistoryItem<SmartLocation>? {
        val serializedItem: String? = map.get(key)
        return serializedItem?.let { item ->
            @Suppress("SwallowedException")
            try {
                JsonConfig.json.decodeFromString(SerializableHistoryItem.serializer(), item)
            } catch (_: Exception) {
                null
            }?.toItem()
        }
    }

    override fun clear() {
        map.clear()
    }

    override fun getKeys(): Iterable<String> {
        return map.keys
    }
}
