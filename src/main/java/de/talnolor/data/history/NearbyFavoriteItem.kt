package de.talnolor.data.history

import talnolor.ConnectionRequest

class NearbyFavoriteItem(
        private val item: HistoryItem<ConnectionRequest>
) : HistoryItem<ConnectionRequest> by item {

    /**
     * The key is trimmed so entries that differ only by surrounding whitespace compare equal; all
     * other members delegate to the wrapped item.
     */
    override fun getKey(): String = item.key.trim()

}
