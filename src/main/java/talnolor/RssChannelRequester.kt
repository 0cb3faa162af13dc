package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import kotlinx.serialization.json.Json

/**
 * Loads the channel list from RSS_CHANNEL_LIST_URL and stores it as "rss_channels.json", where
 * RssRepository reads it from; the list in memory is replaced by the new one.
 */
object RssChannelRequester {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun request(context: Context, options: RssRequestOptions) {
        val url = MainConfig.getInstance().getString("RSS_CHANNEL_LIST_URL", null) ?: return
        val client = HttpClient(Android, HttpClientConfigurer(EmptyHttpConfig()))
        val bytes = client.use { it.get(UrlFactory.localizeUrl(context, url)).body<ByteArray>() }
        val stored = json.decodeFromString(RssChannelStore.Stored.serializer(), bytes.decodeToString())
        context.openFileOutput("rss_channels.json", Context.MODE_PRIVATE).use { it.write(bytes) }
        RssChannelStore.channels = stored.channels
    }
}
