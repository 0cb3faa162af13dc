package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Default content negotiation: registers a JSON converter that skips unknown keys.
 */
object ContentNegotiationInstaller2 : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        config.json(Json { ignoreUnknownKeys = true })
    }
}
