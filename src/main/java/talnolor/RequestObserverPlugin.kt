package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.util.AttributeKey

internal object RequestObserverPlugin {

    /**
     * Attribute key under which the request id is stored.
     */
    @JvmField
    internal val requestIdKey = AttributeKey<String>("de.talnolor.REQ_ID")

    /**
     * Client plugin that hooks the configured observer into the sending of requests.
     */
    @JvmField
    val requestPlugin = createClientPlugin(
        "RequestInterceptorPlugin",
        { RequestPluginConfig() }
    ) {
        // Read once when the plugin is installed; every request sent through this client goes to
        // this same observer.
        val observer = pluginConfig.observer

        on(Send, ObserverPluginLambda(
            observer = observer,
        ))
    }

    @JvmStatic
    fun HttpClientConfig<*>.installRequestObserver(
        observer: DefaultRequestObserver,
    ) {
        // The same observer is wrapped for the request side and handed to the response observer,
        // so both sides of a call report to one place.
        val interceptor = RequestObserverInterceptor(observer)

        // install the request interceptor plugin
        install(requestPlugin, interceptor)
        // observe the responses
        install(ResponseObserver, ResponseObserverInstaller(observer))
    }
}
