/*
 * Configuration callback that, depending on kind, either sets up a keyframe animation or
 * configures a Ktor HttpClient.
 */
package talnolor

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

class Configurator(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 gives an 1800 ms animation that starts at 0 with ProgressAnimation's
                // easing and reaches 1 at 750 ms.
                val keyframes = o as KeyframeAnimation.Config
                keyframes.durationMillis = 1800
                keyframes.at(0, 0.0f).easing = ProgressAnimation.easing
                keyframes.at(750, 1.0f)
                return Unit
            }
            else -> {
                // Any other kind installs the HTTP cache and content negotiation, the latter
                // configured by ContentNegotiationInstaller2.
                val config = o as HttpClientConfig<*>
                config.g = true
                config.install(HttpCache)
                config.install(ContentNegotiation, ContentNegotiationInstaller2.INSTANCE)
                return Unit
            }
        }
    }
}
