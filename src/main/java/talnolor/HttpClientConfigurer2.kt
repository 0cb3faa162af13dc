/*
 * Ktor client setup applied as a function to an HttpClientConfig: it enables HTTP caching,
 * installs content negotiation via ContentNegotiationInstaller2 and, when an observer is given,
 * attaches it as a request observer.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import talnolor.RequestObserverPlugin.installRequestObserver

/** The sales platform's client configuration. */
typealias SpfHttpClientSetup = HttpClientConfigurer2

class HttpClientConfigurer2(private val observer: DefaultRequestObserver?) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(config: HttpClientConfig<*>) {
        // Makes non-2xx responses throw instead of returning.
        config.expectSuccess = true
        config.install(HttpCache)
        config.install(ContentNegotiation, ContentNegotiationInstaller2)

        observer?.run {
            config.installRequestObserver(this)
        }
    }

}
