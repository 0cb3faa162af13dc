package talnolor

import io.ktor.client.HttpClientConfig

/** The ticket fetcher's name for the same client configuration. */
typealias HttpClientOptions = DefaultClientConfig

/**
 * The caller's block of the HCI services' and the ticket fetcher's clients: the configuration of
 * [ConfigOrStringPredicate] of that kind (kind 0: answers other than 2xx come back as responses).
 */
class DefaultClientConfig(private val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        ConfigOrStringPredicate(kind)(config)
    }
}
