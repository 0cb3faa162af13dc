/*
 * Declares the reads and writes on the stored news channels, their items and the push events. The
 * observing methods return a Flow or LiveData that emits again when the tables behind it change.
 * In RssDaoImpl the suspending methods wrap their work in io, while getAllChannels,
 * hasUnreadItems, insertChannel, insertItems and deleteItems are not wrapped and do their work in
 * the caller's context.
 */
package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssItem
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * Access to the channel, item and event tables of [de.talnolor.data.rss.RssDatabase].
 */
interface RssDao {
    fun observeAll(): Flow<List<RssChannel>>
    fun getItemById(id: String): Flow<RssItem?>
    /** An unread item of a channel whose news are shown on their own (automaticDisplay). */
    fun observeNextUnreadItem(): LiveData<RssItem>
    fun getAllChannels(): List<RssChannel>
    suspend fun getChannels(): List<RssChannel>
    suspend fun getChannelWithItems(id: String): RssChannelWithItems?
    suspend fun getChannelIdByPushId(pushId: String): String?
    suspend fun containsChannel(id: String): Boolean
    suspend fun hasChannels(): Boolean
    fun hasUnreadItems(): Boolean
    fun insertChannel(channel: RssChannel)
    fun insertItems(vararg items: RssItem)
    fun deleteItems(vararg items: RssItem)
    suspend fun insertEvents(vararg events: RssEvent)
    suspend fun deleteAllChannels()
    suspend fun deleteAllItems()
    suspend fun deleteChannel(id: String)
    suspend fun deleteEventsWithoutChannel()
    /**
     * RssDaoImpl stores this value as the channel's push id, not as its title.
     */
    suspend fun updateChannelTitle(id: String, title: String)
    suspend fun updateChannelPushId(id: String, pushId: String)
    /**
     * RssDaoImpl does nothing for this method or for pruneItems.
     */
    suspend fun updateChannelLastAccess(id: String, time: Long)
    suspend fun pruneItems(channelId: String)
    suspend fun updateItemReadDate(id: String, readDate: Long)
}
