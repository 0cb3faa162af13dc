package talnolor

import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

/** Adds the basic authentication header to the requests whose URL starts with the configured base URL. */
class BasicAuthBlock(private val baseUrl: String, private val authHeaderValue: String) :
    suspend (OnRequestContext, HttpRequestBuilder, Any) -> Unit {
    override suspend fun invoke(context: OnRequestContext, request: HttpRequestBuilder, content: Any) {
        if (request.url.buildString().startsWith(baseUrl)) {
            request.header(HttpHeaders.Authorization, "Basic $authHeaderValue")
        }
    }
}
