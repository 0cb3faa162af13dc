package talnolor

import de.talnolor.data.rss.RssRepository

/**
 * Removes stored rows that nothing refers to any more: the news events of channels that were
 * deleted.
 */
object DatabaseCleanup {
    suspend fun performCleanUp() {
        RssRepository.instance.rssDao.deleteEventsWithoutChannel()
    }
}
