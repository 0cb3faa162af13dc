/*
 * Performs one HTTP GET to the given url with a Ktor client on the Android engine. The response
 * body is read as an HCIResult and passed to LocationMapper.toLocations with true. Each fetch
 * builds its own client, and the finally block closes it whether the call succeeds or throws.
 */
package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import talnolor.HttpMethod
import kotlin.reflect.typeOf

class LocationLocationsFetcher(
    private val url: String
) {

    suspend fun fetch() : Any? {
        val config = HttpConfig()
        // A new client is built on every fetch call and is closed once the call finishes.
        val client = HttpClient(Android, HttpClientConfigurer(config))
        try {
            val builder = HttpRequestBuilder()
            builder.url(url)
            builder.method = HttpMethod.Get
            val statement = HttpStatement(builder, client)
            val response = statement.execute()
            val call = response.call
            val resultType = typeOf<HCIResult>()
            // The body is read as nullable, so a null body makes the HCIResult cast throw rather
            // than reach the mapper.
            val result = call.bodyNullable(
                newTypeReference(
                    HCIResult::class,
                    resultType,
                    ReflectionTypes.javaTypeOf(resultType)
                )
            ) as HCIResult

            return LocationMapper.toLocations(result, true)
        } finally {
            client.close()
        }
    }

}
