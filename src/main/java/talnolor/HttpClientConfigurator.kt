package talnolor

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache

/**
 * Client configuration of an image download: the response cache is installed when the mode
 * allows it.
 */
class HttpClientConfigurator(private val imageConfig: ImageConfig) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        if (imageConfig == ImageCachePolicy.Mode.ENABLED) {
            config.install(HttpCache)
        }
    }
}
