package de.talnolor.data.history

import kotlinx.serialization.Serializable

/**
 * This is the serializable counterpart of [HistoryItem]; only the history stores use it.
 */
@Serializable
internal class SerializableHistoryItem(
    val key: String,
    val data: SmartLocation,
    val isFavorite: Boolean,
    val mruTimestamp: Long
) {
    /**
     * Copies only key, data, favorite flag and timestamp. Any other state of the item is not
     * persisted.
     */
    constructor(item: HistoryItem<SmartLocation>) : this(item.key, item.data, item.isFavorite, item.mruTimestamp)

    /**
     * Restores a mutable item with the stored favorite flag and timestamp, so the copy matches the
     * one that was written.
     */
    fun toItem(): HistoryItem<SmartLocation> = MutableHistoryItem(key, data).setFavorite(isFavorite).setMruTimestamp(mruTimestamp)
}
