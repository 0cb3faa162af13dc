package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.UserAgent

/**
 * Wraps a caller block so that shared defaults are installed first; the block runs last and may
 * override any of them.
 */
class HttpClientConfigurer(private val block: HttpClientConfig<*>.() -> Unit) : (HttpClientConfig<HttpClientEngineConfig>) -> Unit {
    override fun invoke(clientConfig: HttpClientConfig<HttpClientEngineConfig>) = clientConfig.run {
        engine(EmptyEngineConfigurer())

        // Non-2xx responses raise an exception instead of being returned as a normal response.
        expectSuccess = true
        install(DefaultClientPlugin)

        // Redirects are not followed automatically; callers see the redirect response itself.
        install(HttpRedirect, RedirectDisabler())

        RequestObserverPlugin.installRequestObserver(this, DefaultRequestObserver)

        // The user agent is installed only when a context has been registered; without one no
        // UserAgent plugin is added.
        UserAgentHolder.context?.let {
            install(UserAgent, UserAgentInstaller(it))
        }

        block()
    }
}
