/*
 * Sends one request to url with the given HTTP method, the service's client, its auth headers and
 * an empty body, then decodes the response as OrderResponseDto.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import talnolor.HttpMethod

class SpfRequestJob(
    val service: SpfService,
    val url: String,
    val params: HttpMethod
) {

    suspend fun execute(): OrderResponseDto =
        with(service) {
            httpClient.request {
                url(this@SpfRequestJob.url)
                method = params
                addAuthHeaders()
                setBody(EmptyContent)
            }.body<OrderResponseDto>()
        }
}
