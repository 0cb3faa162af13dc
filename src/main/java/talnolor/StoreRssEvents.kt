/*
 * Lazily yields one RssEvent per event the source reports for a channel's push id. Each event
 * combines the event's content and date with the read date stored for its id.
 */
package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.EncryptionUtils

class StoreRssEvents(
    private val repository: RssEventSource,
    private val channel: RssChannel,
    private val store: RssRepository
) {
    suspend operator fun SequenceScope<RssEvent>.invoke() {
        val eventCount = repository.getEventCount(channel.pushId)
        
        for (i in 0 until eventCount) {
            val pushId = channel.pushId
            val channelId = channel.id
            val eventContent = repository.getEventContent(i, pushId)
            // The id is the MD5 of the content, so events with identical content share an id and a
            // read date; the !! throws if md5 returns null.
            val eventId = EncryptionUtils.md5(eventContent)!!
            val eventDate = repository.getEventDate(i, pushId)
            
            val readDate = store.rssDao.getReadDate(eventId)
            val rssEvent = RssEvent(eventId, eventContent, eventDate, readDate, pushId, channelId)
            
            yield(rssEvent)
        }
    }
}
