/*
 * Ktor client plugin. prepare runs the config block on a fresh Config and keeps only
 * fixedCorrelationId, which stays null unless the block sets it.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import talnolor.AttributeKey

class CorrelationId(
    val correlationId: String?
) {

    companion object Plugin : HttpClientPlugin<Config, CorrelationId> {

        val CorrelationIdKey = AttributeKey<CorrelationId>("CorrelationId")

        override val key: AttributeKey<CorrelationId>
            get() = CorrelationIdKey

        override fun prepare(block: Config.() -> Unit): CorrelationId {
            val config = Config()
            config.block()
            return CorrelationId(config.fixedCorrelationId)
        }

        override fun install(plugin: CorrelationId, scope: HttpClient) {
            val interceptor = createInterceptor(plugin)
            // Registers the interceptor from createInterceptor in the request pipeline's State
            // phase, once for each client the plugin is installed on.
            scope.requestPipeline.intercept(HttpRequestPipeline.State, interceptor)
        }
    }

    data class Config(
        var fixedCorrelationId: String? = null
    )
}
