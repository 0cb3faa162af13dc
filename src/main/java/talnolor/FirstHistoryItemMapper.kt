/*
 * Maps a list of history items to whatever CollectionUtils2.firstOrNull returns for it.
 */
package talnolor

import de.talnolor.data.history.HistoryItem

class FirstHistoryItemMapper :
    (List<HistoryItem>) -> HistoryItem? {
    override fun invoke(items: List<HistoryItem>): HistoryItem? {
        return CollectionUtils2.firstOrNull(items)
    }
}
