/*
 * Sends one HTTP request with a freshly built Ktor Android client and returns the response body as
 * bytes.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import talnolor.HttpMethod

/**
 * headers and postData are optional; null skips them. The client is closed in finally, even when
 * the request or body read throws.
 */
suspend fun requestBytes(url: String, method: RequestMethod, headers: Map<String, String>?, postData: String?): ByteArray {
    val client = HttpClient(Android, HttpClientSetup(HttpClientSettings()))

    try {
        val response: HttpResponse = client.request(url) {
            // The HTTP verb is taken from the method's toString() text.
            this.method = HttpMethod(method.toString())
            headers?.forEach { (key, value) ->
                this.headers.append(key, value)
            }

            postData?.let {
                setBody(it)
            }
        }

        // The body is read fully before the finally block closes the client.
        return response.body()
    } finally {
        client.close()
    }
}
