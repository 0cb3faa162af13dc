/*
 * Acts as a Ktor send step that stamps each outgoing request with a timestamp-based id. It reports
 * the request to the optional observer and then proceeds with the request.
 */
package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import java.time.Clock
import java.time.Instant

class ObserverPluginLambda(private val observer: DefaultRequestObserver?) : suspend (Send.Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend fun invoke(sender: Send.Sender, builder: HttpRequestBuilder): HttpClientCall {
        val instant: Instant = Clock.systemUTC().instant()
        val requestId: Timestamp = Timestamp(instant)
        // The id is stored in the request's attributes under RequestObserverPlugin.requestIdKey,
        // as the same string given to the observer.
        builder.attributes.put(RequestObserverPlugin.requestIdKey, requestId.toString())

        // Only ByteArrayContent bodies are passed on; any other body type is reported as null.
        observer?.onRequest(
            ObserverRequest(
                requestId.toString(),
                requestId.toEpochMillis(),
                builder.method.value,
                builder.url.toString(),
                builder.headers.build().entries().associate { it.key to it.value },
                (builder.body as? OutgoingContent.ByteArrayContent)?.bytes()
            )
        )

        // The request proceeds even when the observer is null.
        return sender.proceed(builder)
    }
}
