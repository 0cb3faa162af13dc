package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver

/** Configuration of the request observer plugin: the observer that every request of the client goes to. */
class RequestPluginConfig {
    var observer: DefaultRequestObserver? = null
}

/** Hands the observer to the request observer plugin's configuration. */
class RequestObserverInterceptor(private val observer: DefaultRequestObserver) : (RequestPluginConfig) -> Unit {
    override fun invoke(config: RequestPluginConfig) {
        config.observer = observer
    }
}
