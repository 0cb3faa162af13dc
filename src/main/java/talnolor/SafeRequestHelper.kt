/*
 * Runs a server-info request with a timeout, wrapping the outcome in a Result, and offers helpers
 * that always throw.
 */
package talnolor

import android.content.Context

object SafeRequestHelper {

    suspend fun requestWithTimeout(
        context: Context,
        createRequestParams: TalnolorServerInfoRequestParams
    ): Result<Unit> {
        return try {
            TalnolorServerInfoRequest(
                apiConfig = ApiClientFactory.createConfiguration(context),
                httpClient = ApiClientFactory.createHttpClient(),
                context
            ).apply {
                timeoutMillis = 10_000
            }.execute(createRequestParams)

            Result.success(Unit)
        } catch (throwable: Throwable) {
            // Only throwables that ErrorPolicy.isRecoverable accepts are printed and returned as
            // Result.failure; every other throwable propagates to the caller.
            if (ErrorPolicy.isRecoverable(throwable)) {
                throwable.printStackTrace()
                return Result.failure(throwable)
            }
            throw throwable
        }
    }

    /**
     * The Nothing return type lets callers use these helpers as expressions, e.g. after ?:, and
     * makes the compiler treat the code that follows as unreachable.
     */
    @JvmStatic
    fun failArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String): Nothing {
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun failState(message: String): Nothing {
        throw IllegalStateException(message)
    }
}
