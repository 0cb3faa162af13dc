package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.plugins.observer.ResponseObserver

class ResponseObserverInstaller(private val observer: DefaultRequestObserver) : (ResponseObserver.Config) -> Unit {
    override fun invoke(p1: ResponseObserver.Config) {
        // A new ResponseObserverCoroutine is created for the given observer, with no continuation
        // passed.
        p1.onResponse(ResponseObserverCoroutine(observer, null))
    }
}
