/*
 * Loads the channel's icon image bytes and saves them under the channel id. It holds the
 * repository's mutex so that saves do not overlap.
 */
package talnolor

import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository

suspend fun fetchChannelIcon(repository: RssRepository, channel: RssChannel, context: Context) {
    repository.mutex.lock()
    try {
        repository.rssDao.saveIcon(channel.id, repository.loadImageBytes(channel.icon, context))
    } finally {
        repository.mutex.unlock()
    }
}
