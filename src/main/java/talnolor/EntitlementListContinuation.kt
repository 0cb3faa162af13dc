/*
 * Posts the configured provider list to the service's entitlement endpoint and maps the reply to a
 * token state. The request carries the service's auth headers, an optional device-id header, and
 * an optional If-None-Match built from the stored ETag. A 304 yields Anonymous, any other 2xx
 * yields Authorized with the parsed body and the response ETag, and every other status throws.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.header
import io.ktor.http.ifNoneMatch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

class EntitlementListContinuation(
    private val service: SpfService,
    private val deviceId: String?,
    private val etag: String?,
) {
    suspend operator fun invoke(): SpfService.TokenState {
        return service.httpClient.post("${service.baseUrl}/entitlement") {
            // Status is checked by hand below, so Ktor must not throw on non-2xx replies.
            expectSuccess = false
            with(service) { addAuthHeaders() }
            deviceId?.let {
                header("x-spf-device-id", it)
            }
            etag?.let {
                ifNoneMatch(it)
            }
            setBody(EntitlementListRequest(networkIds = service.config.providers))
        }.let { response ->
            when (response.status) {
                HttpStatusCode.NotModified -> SpfService.TokenState.Anonymous
                else -> {
                    if (response.status.isSuccess()) {
                        SpfService.TokenState.Authorized(
                            response.body<MobileEntitlementMetaDataCollection>(),
                            response.headers[HttpHeaders.ETag]
                        )
                    } else {
                        // The whole response is handed to the exception; its body is not read
                        // here.
                        throw SpfService.HttpErrorException(response)
                    }
                }
            }
        }
    }
}
