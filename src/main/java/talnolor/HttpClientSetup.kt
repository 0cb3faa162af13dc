package talnolor

import io.ktor.client.HttpClientConfig

/**
 * Configuration of the app's HTTP clients, followed by the caller's own settings.
 */
class HttpClientSetup(private val settings: (HttpClientConfig<*>) -> Unit) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        settings(config)
    }
}
