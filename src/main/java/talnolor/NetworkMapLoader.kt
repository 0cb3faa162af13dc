/*
 * Downloads the network map as text from a configured, localized URL and parses it on
 * Dispatchers.Default into MapsAndGroups. Any failure is returned inside the Result, except
 * cancellation, which is rethrown so the caller's coroutine still stops.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.CancellationException

object NetworkMapLoader {
    suspend fun fetchNetworkMap(context: Context): Result<MapsAndGroups> {
        return runCatching {
            // A missing property and an empty string both fail with the same exception.
            val baseUrl = MainConfig.instance.properties.getString("NETWORKMAP_SERVER_URL", null)
                ?.takeIf(String::isNotEmpty)
                ?: throw IllegalStateException("invalid network map URL")
            val url = UrlFactory.localizeUrl(context, baseUrl)
                ?: throw IllegalStateException("invalid network map URL")

            val httpConfig = NetworkMapHttpConfig()
            val client = HttpClient(Android) { httpConfig(this) }
            // The client is created for this one request, and use closes it afterwards even if the
            // request throws.
            val body = client.use { it.get(url).body<String>() }

            withContext(Dispatchers.Default) {
                NetworkMapConfigLambda(body, context).invoke(this)
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
        }
    }

    class MapsAndGroups(
        val maps: LinkedList<MapPlan>,
        val groups: LinkedHashMap<String, MapGroup>,
    )
}
