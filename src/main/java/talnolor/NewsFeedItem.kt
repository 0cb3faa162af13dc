package talnolor

import de.talnolor.data.rss.RssChannel

/**
 * A row of the news overview: a channel and how many of its items are unread.
 */
data class NewsFeedItem(val channel: RssChannel, val pushStatus: Int) {
    val item: RssChannel
        get() = channel
}
