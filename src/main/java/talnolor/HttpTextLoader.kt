package talnolor

import androidx.fragment.app.FragmentActivity
import io.ktor.client.HttpClient

/**
 * Utility for loading text over HTTP.
 */
object HttpTextLoader {

    @JvmStatic
    fun inlinePrimitiveDescriptor(name: String, primitiveSerializer: ValueSerializer<*>): InlineValueDescriptor {
        return InlineValueDescriptor(name, PrimitiveValueSerializer(primitiveSerializer))
    }

    @JvmStatic
    fun makeImmutableListAt(offset: Long, message: Any) {
        (UnsafeMemory.getObject(offset, message) as FreezableList<*>).makeImmutable()
    }

    /**
     * Loads text from the given URL.
     *
     * @param activity The activity context
     * @param url The URL of the text to load
     * @return A Result containing the loaded text, or the error. Errors that are not recoverable are rethrown.
     */
    suspend fun loadText(activity: FragmentActivity, url: String): Result<String> {
        return runCatching {
            val config = ApiClientFactory.createConfiguration(activity)
            val httpClient: HttpClient = ApiClientFactory.createHttpClient()
            // A fresh configuration and HTTP client are built for every call.
            httpClient.use { HttpTextClient(config, it).getText(url) }
        }.onFailure {
            // Recoverable errors are only logged and returned as a failed Result; any other error
            // is rethrown, so callers never receive it as a value.
            if (ErrorPolicy.isRecoverable(it)) {
                it.printStackTrace()
            } else throw it
        }
    }
}
