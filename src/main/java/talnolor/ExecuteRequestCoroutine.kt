/*
 * Sends body as a UTF-8 JSON POST to url through the client's HttpClient and returns the response.
 */
package talnolor

import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.withCharset

suspend fun executeRequest(client: TalnolorClient, url: String, body: String): Any {
    return client.httpClient.post(url) {
        setBody(body)
        contentType(ContentType.Application.Json.withCharset(Charsets.UTF_8))
        // timeStamp is used as a millisecond timeout; zero or negative keeps the client's
        // defaults, while 5000 gives 5000 ms connect and socket limits and a 10000 ms total
        // request limit.
        if (client.timeStamp > 0) {
            timeout {
                this.connectTimeoutMillis = client.timeStamp
                this.requestTimeoutMillis = client.timeStamp*2
                this.socketTimeoutMillis = client.timeStamp
            }
        }
    }
}
