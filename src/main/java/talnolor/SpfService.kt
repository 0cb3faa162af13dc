package talnolor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Client for the SPF service.
 *
 * @property config Base URL and locale for all requests
 * @property httpClient Ktor client used for the requests
 */
class SpfService(
    val config: ServiceConfig,
    var httpClient: HttpClient
) {
    /**
     * All endpoints share this base path under the configured server URL.
     */
    val baseUrl = "${config.serverUrl}/api/b2c/m/v1"

    /**
     * Provides a JWT access token. Called before every request.
     *
     * Returns null until it is replaced.
     */
    var accessTokenProvider: suspend () -> String? = { null }

    /**
     * Token state of a user.
     */
    sealed class TokenState {
        /** User has entitlements and a JWT token. */
        class Authorized(
            val entitlements: Entitlements,
            val accessToken: String?
        ) : TokenState()

        /** User without entitlements and token. */
        object Anonymous : TokenState()
    }

    /**
     * Outcome of an SPF API call.
     */
    sealed class Outcome<out T> {
        /** Successful response with parsed data. */
        class Success<T : Any>(val payload: T) : Outcome<T>()

        /** HTTP error with parsed [ErrorDto] from the response body. */
        class ErrorResult(val errorDto: ErrorDto?) : Outcome<Nothing>() {
            /**
             * Only the first listed error message is exposed; null if there is no body or no
             * errors.
             */
            val errorMessage: String? get() = errorDto?.errors?.firstOrNull()?.message
        }

        /** Any other failure. */
        class Failure(val cause: Exception) : Outcome<Nothing>()
    }

    /**
     * Wraps a block with standardized error handling.
     *
     * Turns [ResponseException] and [HttpErrorException] into [Outcome.ErrorResult],
     * rethrows [CancellationException] and wraps any other [Exception] as [Outcome.Failure].
     */
    suspend fun <T : Any> withErrorHandling(block: suspend () -> T) =
        try {
            Outcome.Success(block())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not turned into a Failure by
            // the catch-all below.
            throw e
        } catch (e: HttpErrorException) {
            // Both HTTP error types take the same path: an error body is read if possible.
            parseErrorResponse(e.response)
        } catch (e: ResponseException) {
            parseErrorResponse(e.response)
        } catch (e: Exception) {
            Outcome.Failure(e)
        }

    class HttpErrorException(val response: HttpResponse) : Exception()

    /** Reads [url]'s answer as [T], with the headers of every request (the ticket overview's user notices). */
    suspend inline fun <reified T> get(url: String): T = httpClient.get(url) { addAuthHeaders() }.body()

    /** The entitlement list of a device and the signed-in user (EntitlementSync's call); an unchanged list is empty. */
    suspend fun mobileEntitlementMetaDataApiCall(deviceId: String?): MobileEntitlementMetaDataCollection =
        when (val state = EntitlementListContinuation(this, deviceId, null)()) {
            is TokenState.Authorized -> state.entitlements
            TokenState.Anonymous -> MobileEntitlementMetaDataCollection()
        }

    /**
     * Adds headers required on every request:
     * - `Content-Type`
     * - `Authorization: Bearer <jwt>` — from [accessTokenProvider], if it returns a token
     * - `Accept-Language` — locale for localized responses
     */
    suspend fun HttpRequestBuilder.addAuthHeaders() {
        contentType(ContentType.Application.Json)
        val accessToken = accessTokenProvider()
        if (accessToken != null) {
            header(HttpHeaders.Authorization, "Bearer $accessToken")
        }
        header(HttpHeaders.AcceptLanguage, config.language)
    }

    /**
     * Attempts to parse an [ErrorDto] from an error response body.
     * If parsing fails, the result holds no [ErrorDto].
     */
    suspend fun parseErrorResponse(response: HttpResponse): Outcome.ErrorResult {
        val errorDto: ErrorDto? = try {
            // Reading the body may fail on empty or non-JSON content; that yields an ErrorResult
            // with a null errorDto rather than an exception.
            response.call.body<ErrorDto>()
        } catch (e: Exception) {
            null
        }
        return Outcome.ErrorResult(errorDto)
    }
}
