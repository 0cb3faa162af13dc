package talnolor

import io.ktor.client.HttpClientConfig

/**
 * Client configuration for the network map server: an answer other than 2xx fails the request.
 */
class NetworkMapHttpConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.expectSuccess = true
    }
}
