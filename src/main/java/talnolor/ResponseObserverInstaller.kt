/*
 * Configures Ktor's ResponseObserver plugin by registering, as its onResponse handler, a
 * ResponseObserverCoroutine built around the given request observer.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.plugins.observer.ResponseObserverConfig

class ResponseObserverInstaller(private val observer: DefaultRequestObserver) : (ResponseObserverConfig) -> Unit {
    override fun invoke(p1: ResponseObserverConfig) {
        p1.onResponse(ResponseObserverCoroutine(observer))
    }
}
