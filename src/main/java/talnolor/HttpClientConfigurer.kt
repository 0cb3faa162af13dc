/*
 * Applies the app's default Ktor client setup: engine, auth plugin, redirects, request observer
 * and user agent, then the caller's block.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.UserAgent
import talnolor.RequestObserverPlugin.installRequestObserver

class HttpClientConfigurer(private val block: HttpClientConfig<*>.() -> Unit) : (HttpClientConfig<AndroidEngineConfig>) -> Unit {
    override fun invoke(clientConfig: HttpClientConfig<AndroidEngineConfig>) = clientConfig.run {
        engine(EmptyEngineConfigurer())

        // Non-success status codes make requests throw instead of returning a response.
        expectSuccess = true
        install(AuthConfigHolder.authPlugin)

        // Redirects are followed whatever the request method.
        install(HttpRedirect, RedirectDisabler())

        installRequestObserver(DefaultRequestObserver)

        // The user agent is installed only once an app context exists.
        AppContextHolder.appContext?.let {
            install(UserAgent, UserAgentInstaller(it))
        }

        // Runs last, so the caller's settings can override the defaults above.
        block()
    }
}
