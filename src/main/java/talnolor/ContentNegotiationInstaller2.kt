package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Default content negotiation: registers a JSON converter built from JsonOptionsInit.
 */
object ContentNegotiationInstaller2 {
    @JvmField
    val DEFAULT: (ContentNegotiation.Config) -> Unit = {
        registerJsonConverter(it, createJson(JsonOptionsInit))
    }
}
