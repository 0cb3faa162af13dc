/*
 * Downloads a URL with a new Android-engine HttpClient configured from imageConfig and closes the
 * client afterwards. It then decodes the bytes to the given width and height on a background
 * dispatcher, returning failures in the Result.
 */
package talnolor

import android.graphics.Bitmap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

object ImageFetcher {

    suspend fun fetchBitmap(url: String, imageConfig: ImageConfig, width: Int, height: Int): Result<Bitmap?> = runCatching {
        val configurator = HttpClientConfigurator(imageConfig)
        HttpClient(Android, HttpClientConfigurer(configurator)).use { client ->
            val response = client.get(url)
            val bytes = response.body<ByteArray>()
            withContext(Dispatchers2.background) {
                decodeBitmap(bytes, width, height)
            }
        }
    }.also { result ->
        val throwable = result.exceptionOrNull()
        // Cancellation is rethrown rather than returned, so a cancelled caller stops instead of
        // receiving a failed Result.
        if (throwable is CancellationException) {
            throw throwable
        }
    }
}
