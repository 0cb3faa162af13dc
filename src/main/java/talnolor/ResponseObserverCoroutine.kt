/*
 * Suspending handler that reads the request id attribute, the whole body as bytes and the headers
 * from a Ktor response. It packs them into an HttpResponse2 and hands that to the observer.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.util.toMap

class ResponseObserverCoroutine(private val observer: DefaultRequestObserver) : suspend (HttpResponse) -> Unit {

    override suspend fun invoke(response: HttpResponse) {
        // Null when the call carries no attribute under the request-id key.
        val id = response.call.attributes.getOrNull(RequestObserverPlugin.requestIdKey)
        val content = response.body<ByteArray>()
        val headers = response.headers.toMap()
        val okHttpResponse = HttpResponse2(
            requestId = id,
            headers,
            data = content
        )
        observer.onResponse(okHttpResponse)
    }

}
