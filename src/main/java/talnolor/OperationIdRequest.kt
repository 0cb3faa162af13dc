/*
 * Sends one HTTP request, with auth headers and an optional operation body, to the given URL and
 * decodes the reply as an operation-id response.
 */
package talnolor

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod

suspend fun SpfService.operationIdRequest(
    url: String,
    method: HttpMethod,
    body: OperationDto?
): OperationIdResponseDto {
    val client = httpClient
    val builder = HttpRequestBuilder()
    builder.url(url)
    builder.method = method
    builder.addAuthHeaders()
    // A null body becomes Ktor's EmptyContent, so the request goes out without content.
    builder.setBody(body ?: EmptyContent)
    return HttpStatement(builder, client).execute().body<OperationIdResponseDto>()
}
