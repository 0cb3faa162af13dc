package talnolor

import de.talnolor.utils.logger.DefaultRequestObserver
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.d
import io.ktor.util.reflect.typeInfo
import java.time.Clock

class ResponseObserverCoroutine(private val observer: DefaultRequestObserver) {

    /**
     * The body is read fully into memory as a byte array before it is handed to the observer.
     */
    suspend fun invoke(response: HttpResponse) {
        val id = response.d().j0().e(RequestObserverPlugin.requestIdKey)
        val content = response.v0().a(typeInfo<ByteArray>()) as ByteArray
        // associateBy keeps the last entry for a repeated header key.
        val headers = response.a().b().associateBy({ it.key }, { it.value })
        Timestamp(Clock.systemUTC().instant()).toEpochMillis()
        val okHttpResponse = HttpResponse2(
            requestID = id,
            headers,
            body = content
        )
        observer.onResponse(okHttpResponse)
    }

}
