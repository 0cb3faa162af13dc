/*
 * Sends one request to the given path through the service's HTTP client with its auth headers and
 * an empty body, then decodes the response as OperationsDto.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

class SpfServiceRequestJob(
    private val service: SpfService,
    private val path: String,
    private val body: HttpMethod
) {
    suspend fun run(): OperationsDto {
        return service.httpClient.request {
            url(path)
            // The label is required because the request builder has its own body property that
            // would otherwise shadow this field.
            method = this@SpfServiceRequestJob.body
            with(service) { addAuthHeaders() }
            setBody(EmptyContent)
        }.body<OperationsDto>()
    }
}
