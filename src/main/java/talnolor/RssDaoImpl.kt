/*
 * Implements RssDao with hand-written SQL on the channel, item and event tables, and turns cursor
 * rows into RssChannel and RssItem objects through channel, item and image. Reads go through
 * SqlDao's read with a row mapper, and writes go through its write. The suspending methods also
 * wrap that work in io. The observing methods give Room a query that it runs again each time one
 * of the named tables is invalidated.
 */
package talnolor

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The [RssDao] of the RSS database: SQL on the tables of schema version 4 (channel, item, event).
 * Writes run in one transaction each and then tell the invalidation tracker, so the flows emit again.
 */
class RssDaoImpl(db: RoomDatabase) : SqlDao(db), RssDao {

    /**
     * Maps rows until moveToNext fails: generateSequence stops at the first null, so an empty
     * result gives an empty list.
     */
    private fun channels(sql: String, vararg args: Any?): List<RssChannel> =
        read(sql, *args) { c -> generateSequence { if (c.moveToNext()) channel(c) else null }.toList() }

    private fun items(sql: String, vararg args: Any?): List<RssItem> =
        read(sql, *args) { c -> generateSequence { if (c.moveToNext()) item(c) else null }.toList() }

    /**
     * Returns true only if the query yields a row whose first column is non-zero. With the SELECT
     * EXISTS queries below there is always one row, holding 0 or 1.
     */
    private fun exists(sql: String, vararg args: Any?): Boolean =
        read(sql, *args) { c -> c.moveToFirst() && c.getInt(0) != 0 }

    /**
     * Runs getAllChannels again whenever the channel or item table changes. The false means the
     * query does not run inside a transaction.
     */
    override fun observeAll(): Flow<List<RssChannel>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("channel", "item"), Callable { getAllChannels() })

    override fun getItemById(id: String): Flow<RssItem?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("item"), Callable {
            // Emits null while no item has this id.
            items("SELECT * FROM item WHERE id = ? LIMIT 1", id).firstOrNull()
        })

    override fun observeNextUnreadItem(): LiveData<RssItem> =
        db.invalidationTracker.createLiveData(arrayOf("item", "channel"), false, Callable {
            // Finds the oldest unread item, by publishDate, of a channel with automaticDisplay
            // set. An item counts as unread when it has no read date or was published again after
            // it was read. For example, readDate 1000 with publishDate 2000 is unread, and the
            // LiveData holds null when no item matches.
            items(
                "SELECT item.* FROM item INNER JOIN channel ON channel.id = item.channelId WHERE automaticDisplay = 1 AND (item.readDate IS NULL OR item.readDate < item.publishDate) ORDER BY item.publishDate LIMIT 1"
            ).firstOrNull()
        })

    /**
     * Channels come in their listPosition order, so screens show them in that order.
     */
    override fun getAllChannels(): List<RssChannel> = channels("SELECT * FROM channel ORDER BY listPosition")

    override suspend fun getChannels(): List<RssChannel> = io { getAllChannels() }

    /**
     * Gives null when no channel has this id. The channel's items come in no set order.
     */
    override suspend fun getChannelWithItems(id: String): RssChannelWithItems? = io {
        channels("SELECT * FROM channel WHERE id = ? LIMIT 1", id).firstOrNull()?.let {
            RssChannelWithItems(it, items("SELECT * FROM item WHERE channelId = ?", id))
        }
    }

    override suspend fun getChannelIdByPushId(pushId: String): String? = io {
        read("SELECT id FROM channel WHERE pushId = ? LIMIT 1", pushId) { c -> if (c.moveToFirst()) c.getString(0) else null }
    }

    override suspend fun containsChannel(id: String): Boolean = io {
        // A single value matches either a channel's id or its push id, so either can be passed.
        exists("SELECT EXISTS(SELECT * FROM channel WHERE id = ? OR pushId = ?)", id, id)
    }

    override suspend fun hasChannels(): Boolean = io { exists("SELECT EXISTS(SELECT * FROM channel)") }

    /**
     * Uses the same unread rule as observeNextUnreadItem, but over the items of all channels.
     */
    override fun hasUnreadItems(): Boolean =
        exists("SELECT EXISTS(SELECT * FROM item WHERE readDate IS NULL OR readDate < publishDate)")

    override fun insertChannel(channel: RssChannel) = write {
        val values = ContentValues()
        values.put("id", channel.id)
        values.put("name", channel.name)
        values.put("url", channel.url)
        values.put("link", channel.link)
        values.put("subscribable", channel.subscribable)
        values.put("automaticDisplay", channel.automaticDisplay)
        values.put("description", channel.description)
        values.put("publishDate", channel.publishDate)
        values.put("listPosition", channel.listPosition)
        values.put("pushId", channel.pushId)
        values.put("hasSubscribed", channel.hasSubscribed)
        putImage(values, channel.icon)
        // With CONFLICT_REPLACE a channel with the same id replaces the whole row, including a
        // null icon, which clears the three image columns.
        insert("channel", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override fun insertItems(vararg items: RssItem) = write {
        for (item in items) {
            val values = ContentValues()
            values.put("id", item.id)
            values.put("channelId", item.channelId)
            values.put("title", item.title)
            values.put("link", item.link)
            values.put("description", item.description)
            values.put("publishDate", item.publishDate)
            values.put("category", item.category)
            // A fetched item has no read date: the stored one stays, so a refresh keeps the read marks
            item.readDate?.let { values.put("readDate", it) }
            putImage(values, item.image)
            // Updates the row first and inserts only when no row matched. An insert with replace
            // would drop the old row and its readDate, so an item read earlier would count as
            // unread again.
            if (update("item", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", arrayOf(item.id)) == 0) {
                insert("item", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }

    override fun deleteItems(vararg items: RssItem) = write {
        for (item in items) {
            // An id that is not stored deletes nothing.
            delete("item", "id = ?", arrayOf(item.id))
        }
    }

    override suspend fun insertEvents(vararg events: RssEvent) = io {
        write {
            for (event in events) {
                val values = ContentValues()
                values.put("id", event.id)
                values.put("message", event.message)
                values.put("receivedDate", event.receivedTime.toEpochMillis())
                // A visitTime of null stores a NULL visitDate.
                values.put("visitDate", event.visitTime?.toEpochMillis())
                values.put("pushId", event.pushId)
                values.put("channelId", event.channelId)
                insert("event", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }

    override suspend fun deleteAllChannels() = io { write { delete("channel", null, null) } }

    override suspend fun deleteAllItems() = io { write { delete("item", null, null) } }

    override suspend fun deleteChannel(id: String) = io {
        write {
            // Deletes the items before the channel, inside one write. The channel's events stay
            // until deleteEventsWithoutChannel runs.
            delete("item", "channelId = ?", arrayOf(id))
            delete("channel", "id = ?", arrayOf(id))
        }
    }

    override suspend fun deleteEventsWithoutChannel() = io {
        // In SQL, a NULL channelId is NOT IN a non-empty list only as unknown, so such events stay
        // unless the channel table is empty.
        write { delete("event", "channelId NOT IN (SELECT id FROM channel)", null) }
    }

    /**
     * What RssChannelUpdater stores under this name is the push id of the channel's subscription
     * (empty once unsubscribed), as the push sync stores it through [updateChannelPushId].
     */
    override suspend fun updateChannelTitle(id: String, title: String) = updateChannelPushId(id, title)

    override suspend fun updateChannelPushId(id: String, pushId: String) = io {
        // Changes only pushId. An unknown id updates no row.
        write { execSQL("UPDATE channel SET pushId = ? WHERE id = ?", arrayOf(pushId, id)) }
    }

    /** Schema version 4 keeps no access time for a channel, so there is nothing to store. */
    override suspend fun updateChannelLastAccess(id: String, time: Long) {
    }

    /** Items leave the table when their feed drops them (see RssRepository.updateChannel), not by access time. */
    override suspend fun pruneItems(channelId: String) {
    }

    override suspend fun updateItemReadDate(id: String, readDate: Long) = io {
        // Stores the time as given. An item republished later than this time counts as unread
        // again under the readDate < publishDate rule.
        write { execSQL("UPDATE item SET readDate = ? WHERE id = ?", arrayOf<Any?>(readDate, id)) }
    }

    /**
     * Flattens the image into three columns. A null image writes NULL to all three.
     */
    private fun putImage(values: ContentValues, image: RssImage?) {
        values.put("image_url", image?.url)
        values.put("image_externalUrl", image?.externalUrl)
        values.put("image_data", image?.data)
    }

    private fun image(c: Cursor): RssImage? {
        val url = c.getColumnIndexOrThrow("image_url")
        val externalUrl = c.getColumnIndexOrThrow("image_externalUrl")
        val data = c.getColumnIndexOrThrow("image_data")
        // Returns null only when all three columns are NULL. An image stored with all its fields
        // null therefore reads back as null.
        if (c.isNull(url) && c.isNull(externalUrl) && c.isNull(data)) return null
        return RssImage(c.getStringOrNull(url), c.getStringOrNull(externalUrl), if (c.isNull(data)) null else c.getBlob(data))
    }

    /**
     * Booleans are stored as integers: any non-zero value reads as true.
     */
    private fun channel(c: Cursor) = RssChannel(
        id = c.getString(c.getColumnIndexOrThrow("id")),
        name = c.getString(c.getColumnIndexOrThrow("name")),
        url = c.getString(c.getColumnIndexOrThrow("url")),
        link = c.getStringOrNull(c.getColumnIndexOrThrow("link")),
        subscribable = c.getInt(c.getColumnIndexOrThrow("subscribable")) != 0,
        automaticDisplay = c.getInt(c.getColumnIndexOrThrow("automaticDisplay")) != 0,
        description = c.getStringOrNull(c.getColumnIndexOrThrow("description")),
        publishDate = c.getLong(c.getColumnIndexOrThrow("publishDate")),
        listPosition = c.getInt(c.getColumnIndexOrThrow("listPosition")),
        icon = image(c),
        pushId = c.getString(c.getColumnIndexOrThrow("pushId")),
        hasSubscribed = c.getInt(c.getColumnIndexOrThrow("hasSubscribed")) != 0
    )

    private fun item(c: Cursor): RssItem {
        val readDate = c.getColumnIndexOrThrow("readDate")
        return RssItem(
            id = c.getString(c.getColumnIndexOrThrow("id")),
            channelId = c.getString(c.getColumnIndexOrThrow("channelId")),
            title = c.getString(c.getColumnIndexOrThrow("title")),
            link = c.getString(c.getColumnIndexOrThrow("link")),
            description = c.getString(c.getColumnIndexOrThrow("description")),
            publishDate = c.getLong(c.getColumnIndexOrThrow("publishDate")),
            image = image(c),
            category = c.getString(c.getColumnIndexOrThrow("category")),
            readDate = if (c.isNull(readDate)) null else c.getLong(readDate)
        )
    }

    /**
     * Keeps NULL as null, which the nullable fields (link, description and the image URLs) need.
     */
    private fun Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
}
