/*
 * Syncs RSS sources with the local store under the repository mutex, then adds requested channels
 * that are missing from sources. Each source is merged with its stored copy, stale items are
 * deleted, and the source gets a position and is saved and refreshed; unrequested channels are
 * removed afterwards.
 */
package talnolor

import android.content.Context
import android.util.Log

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.sync.withLock

suspend fun RssRepository.downloadRssFeeds(channels: List<RssChannel>, sources: MutableList<RssChannelWithItems>, appContext: Context) { mutex.withLock {
    // Iterates a copy so that a failed source can be removed inside the loop.
    sources.toList().forEachIndexed { index, source ->
        rssDao.loadChannel(source.channel.id)?.let { stored ->
            source.updateFrom(stored)
            // Items stored before but no longer part of the source
            rssDao.deleteItems(*(stored.items - source.items).toTypedArray())
        }
        val channel = source.channel
        // Positions are 1-based: the first source gets 1.
        channel.setListPosition(index + 1)
        try {
            saveSource(source)
        } catch (e: Exception) {
            e.message
            ExceptionUtils.log(e)
            // A source that fails to save is dropped, but refresh still runs for its channel.
            sources.remove(source)
        }
        refresh(appContext, channel)
    }
    val channelIds = channels.map { it.id }
    rssDao.removeChannelsNotIn(channelIds)
    rssDao.keepOnly(channelIds)
}
    // Runs after the lock is released; load failures are only logged.
    channels.forEach {
        if (!sources.any { source -> source.channel.id == it.id })
            try {
                rssDao.loadChannel(it.id)?.let { it1 -> sources.add(it1) }
            } catch (e: Exception) {
                Log.d("RSS_REPOSITORY", "refreshRss: Exception while loading details ${e.message} ${ExceptionUtils.log(e)}")
            }
    }
}
