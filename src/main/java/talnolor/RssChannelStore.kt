package talnolor

import de.talnolor.data.rss.RssChannel
import kotlinx.serialization.Serializable

/**
 * The list of news channels that the channel list server names (RSS_CHANNEL_LIST_URL), kept in
 * memory once read; the file "rss_channels.json" holds it in the [Stored] form.
 */
object RssChannelStore {
    @Volatile
    var channels: List<RssChannel>? = null

    @Serializable
    class Stored(val channels: List<RssChannel> = emptyList())
}
