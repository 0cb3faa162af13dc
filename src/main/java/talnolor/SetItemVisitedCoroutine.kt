/*
 * Marks one RSS item as read through the shared RssRepository when run is called from a coroutine.
 */
package talnolor

import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository

class SetItemVisitedCoroutine(private val item: RssItem) {

    suspend fun run() {
        RssRepository.instance.markItemsRead(arrayOf(item))
    }

}
