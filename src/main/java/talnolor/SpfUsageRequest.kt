/*
 * Sends one HTTP request on the service's client and decodes the response body as a
 * UsageOperationDto. The constructor parameter named body supplies the HTTP method.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

class SpfUsageRequest(
    private val service: SpfService,
    private val url: String,
    private val body: HttpMethod,
) : suspend () -> UsageOperationDto {
    override suspend operator fun invoke(): UsageOperationDto = service.httpClient.request {

        url(this@SpfUsageRequest.url)

        method = this@SpfUsageRequest.body

        // Auth headers are added by the service's addAuthHeaders, inside this request builder.
        with(service) { addAuthHeaders() }

        // The request carries no payload.
        setBody(EmptyContent)

    }.body()
}
