/*
 * Keeps RSS channels and their items in a local database through RssDao, refreshing them from the
 * network and reporting outcomes as one-shot LiveData events. The channel list is decoded from a
 * JSON file in app storage and kept in RssChannelStore after the first successful read. A refresh
 * loads that list, downloads and parses each channel's feed, merges it with the stored copy and
 * saves it. Database writes in this class run under one Mutex, so refreshes, single-channel
 * updates, read marks and push events don't interleave. The companion's instance must be assigned
 * before getInstance is called.
 */
package de.talnolor.data.rss

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import talnolor.EmptyHttpConfig
import talnolor.HttpClientConfigurer
import talnolor.ImageCachePolicy
import talnolor.ImageFetcher
import talnolor.PushSubscriptions
import talnolor.RssChannelRequester
import talnolor.RssChannelStore
import talnolor.RssDao
import talnolor.RssRequestOptions
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

class RssRepository(val rssDao: RssDao) {

    /**
     * refresh hands its work to this runner's joinPreviousOrRun instead of calling refreshOnce
     * directly.
     */
    private val fetchRunner = ControlledRunner<Unit>()
    /**
     * Guards every database write here; saveFeed takes no lock itself, so each caller in this
     * class holds it.
     */
    private val mutex = Mutex()

    /**
     * Observers receive an Idle event at the start of each channel load, then either an error or,
     * after a refresh, the fetched feeds.
     */
    private val mutableEvents = MutableLiveData<Event<RssUpdateResult>>()
    val events: LiveData<Event<RssUpdateResult>> = mutableEvents

    suspend fun clearDatabase() {
        mutex.withLock {
            rssDao.deleteAllChannels()
            rssDao.deleteAllItems()
        }
    }

    suspend fun loadChannelsFromFile(context: Context): List<RssChannel>? {
        mutableEvents.postEvent(RssUpdateResult.RssUpdateIdle)

        val options = RssRequestOptions()
        // Failures of the request are ignored apart from cancellation, which is rethrown; the
        // cached file is read either way.
        runCatching {
            RssChannelRequester.request(context, options)
        }.onFailure {
            if (it is CancellationException) throw it
        }

        // The stored channel list is read from disk only once and then kept in memory
        if (RssChannelStore.channels == null) {
            synchronized(CACHED_FILE_NAME) {
                RssChannelStore.channels = try {
                    // A file holding JSON null decodes to null, so channels stay null and the next
                    // call reads the file again.
                    context.openFileInput(CACHED_FILE_NAME).use { stream ->
                        Json.decodeFromStream(
                            RssChannelStore.Stored.serializer().nullable,
                            stream
                        )
                    }?.channels
                }
                catch (ioException: IOException) {
                    // A missing or unreadable file leaves the cache null.
                    null
                }
                catch (savedStateException: IllegalArgumentException) {
                    // Malformed JSON surfaces as IllegalArgumentException, since kotlinx
                    // serialization errors extend it.
                    null
                }
            }
        }

        val storedChannels = RssChannelStore.channels
        // Both null and an empty list post the error, but the caller can still tell them apart
        // from the return value.
        if (storedChannels.isNullOrEmpty()) {
            mutableEvents.postEvent(
                RssUpdateResult.RssUpdateError(
                    context.getString(R.string.haf_no_result)
                )
            )
        }
        return storedChannels
    }

    suspend fun refresh(context: Context) {
        fetchRunner.joinPreviousOrRun {
            refreshOnce(context)
        }
    }

    fun refreshAsync(context: Context, owner: LifecycleOwner?) {
        (owner?.lifecycleScope ?: GlobalScope).launch {
            refresh(context)
        }
    }

    private suspend fun refreshOnce(context: Context) {
        // Without channels no Finished event is posted; observers are left with Idle or the error.
        val channels = loadChannelsFromFile(context) ?: return
        if (channels.isEmpty()) return

        // Feeds are fetched one after another; a channel whose download or parse fails is dropped
        // from this refresh.
        val feeds = channels.mapNotNull {
            fetchFeed(context, it)
        }

        // DAO calls are moved to the IO dispatcher, and the lock is taken there.
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // as a single channel's update does, a stored channel keeps its push subscription
                // and its items their read dates
                feeds.forEach { feed ->
                    rssDao.getChannelWithItems(feed.channel.id)?.let { feed.merge(it) }
                    saveFeed(feed)
                }
            }
        }

        // Carries only the feeds that were fetched successfully.
        mutableEvents.postEvent(RssUpdateResult.RssUpdateFinished(feeds))
    }

    private suspend fun fetchFeed(context: Context, channel: RssChannel): RssChannelWithItems? =
        try {
            // A new client is built per feed and closed by use when parsing ends.
            HttpClient(Android, HttpClientConfigurer(EmptyHttpConfig())).use { client ->
                val url = UrlFactory.localizeUrl(context, channel.url)
                val response = client.get(url)
                val bytes = response.body<ByteArray>()
                RssChannelWithItems.RssParser.parse(channel, bytes)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    /**
     * Saves only channels already in the database; a channel not stored yet is returned fetched
     * but unsaved, and a failed fetch returns null.
     */
    suspend fun updateChannel(application: Application, channel: RssChannel): RssChannelWithItems? {
        val feed = fetchFeed(application, channel) ?: return null
        mutex.withLock {
            val feedFromDb = rssDao.getChannelWithItems(channel.id)
            if (feedFromDb != null) {
                feed.merge(feedFromDb)
                // Stored items missing from the merged feed are deleted: stored a, b, c against
                // fetched b, c, d deletes a and saves b, c, d.
                val toDelete = feedFromDb.items - feed.items
                rssDao.deleteItems(*toDelete.toTypedArray())
                saveFeed(feed)
            }
        }
        return feed
    }

    fun saveFeed(feed: RssChannelWithItems) {
        rssDao.insertChannel(feed.channel)
        rssDao.insertItems(*feed.items.toTypedArray())
    }

    suspend fun updateChannelTitle(id: String, title: String) {
        mutex.withLock {
            rssDao.updateChannelTitle(id, title)

            // An empty title removes the channel after the title write.
            if (title.isEmpty()) {
                rssDao.deleteChannel(id)
            }
        }
    }

    suspend fun updateLastAccess(channel: RssChannel) {
        mutex.withLock {
            rssDao.updateChannelLastAccess(channel.id, System.currentTimeMillis())
            // Pruning follows the new access time, inside the same lock.
            rssDao.pruneItems(channel.id)
        }
    }

    suspend fun markItemsRead(newItems: Array<RssItem>) {
        mutex.withLock {
            newItems.forEach {
                // An item can never be read before it was published
                val readDate = System.currentTimeMillis().coerceAtLeast(it.publishDate)
                // The passed item is updated as well, so the caller's copy matches the database.
                it.readDate = readDate
                rssDao.updateItemReadDate(it.id, readDate)
            }

            // Each distinct channel gets one access update; items without a channel id are
            // skipped.
            newItems.map { it.channelId }.filterNotNull().distinct().forEach {
                rssDao.updateChannelLastAccess(it, System.currentTimeMillis())
            }
        }
    }

    suspend fun loadImageBytes(image: RssImage?, context: Context): ByteArray? {
        // The external URL wins over url; a null image or two null URLs give null.
        val url = image?.externalUrl ?: image?.url ?: return null
        val cachePolicy = ImageCachePolicy.Mode.ENABLED
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.haf_rss_image_max_download_width)
        val maxHeight = context.resources.getDimensionPixelSize(R.dimen.haf_rss_image_max_download_height)
        // A failed fetch gives null instead of throwing.
        val bitmap = ImageFetcher.fetchBitmap(url, cachePolicy, maxWidth, maxHeight).getOrNull() ?: return null
        return GraphicUtils.toByteArray(bitmap)
    }

    /**
     * Inserts one RssEvent for each pair of stored channel and subscription whose id, as a string,
     * equals the channel's pushId: pushId "7" against subscriptions 7 and 9 gives one event for 7.
     */
    suspend fun updateEvents(pushSubscriptions: PushSubscriptions) {
        mutex.withLock {
            rssDao.getAllChannels()
                .filter { channel ->
                    val pushId = channel.pushId
                    pushSubscriptions.subscriptions.any {
                        pushId == it?.id.toString()
                    }
                }
                .flatMap { channel ->
                    sequence<RssEvent> {
                        pushSubscriptions.subscriptions
                            .filterNotNull()
                            .filter { channel.pushId == it.id.toString() }
                            .forEach { yield(RssEvent(channel.id, it.id)) }
                    }
                }
                .let {
                    // All events go in one insert call, with an empty array when nothing matches.
                    rssDao.insertEvents(*it.toTypedArray())
                }
        }
    }

    /** The push subscriptions' events of the subscribed channels, under the name the push sync calls. */
    suspend fun applySettings(settings: PushSubscriptions) = updateEvents(settings)

    companion object {
        // Names the file in the app's private files directory and also serves as the lock for its
        // first read.
        private const val CACHED_FILE_NAME = "rss_channels.json"

        // Volatile makes an assignment visible to other threads; reading it before assignment
        // throws UninitializedPropertyAccessException.
        @Volatile
        lateinit var instance: RssRepository

        // Java callers see this getter as requireInstance.
        @JvmName("requireInstance")
        fun getInstance(): RssRepository = instance
    }
}
