/*
 * Ktor HttpClient configuration block that leaves the config unchanged.
 */
package talnolor

import io.ktor.client.HttpClientConfig

class EmptyHttpConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) = Unit
}
