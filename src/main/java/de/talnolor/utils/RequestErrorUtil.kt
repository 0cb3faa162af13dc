package de.talnolor.utils

import talnolor.TalnolorException
import talnolor.RequestError
import kotlin.Result

/**
 * Get the translation identifier for the current request error
 */
val RequestError.messageIdentifierForRequestError: String
    get() {
        // Only server connection errors add the HTTP status, giving for example
        // haf_error_code_SERVER_CONNECTION_ERROR_404.
        val subCode = if (errorCode == RequestError.ErrorCode.SERVER_CONNECTION_ERROR) "_$statusCode" else ""
        return "haf_error_code_${errorCode.name}$subCode"
    }

/**
 * Create a [Result] that represents an error for this [RequestError], or null if this is no error.
 */
fun <T> RequestError.toFailure(): Result<T>? = takeIf { it.hasError() }
        ?.let {
            // The whole RequestError is wrapped, so callers can get it back through
            // toRequestError.
            Result.failure<T>(TalnolorException(it))
        }

/**
 * Extract a [RequestError] from this [Throwable] or convert it to a [RequestError] with [fallbackErrorCode] and [fallbackMessage].
 */
@JvmOverloads
fun Throwable.toRequestError(
    fallbackMessage: String = localizedMessage ?: "",
    fallbackErrorCode: RequestError.ErrorCode = RequestError.ErrorCode.CGI_FAIL
): RequestError {
    // A TalnolorException hands back its original error, and the fallback values are ignored.
    return if (this is TalnolorException) error
    else RequestError(fallbackErrorCode, fallbackMessage, null)
}

fun <T> RequestError.ErrorCode.toFailure(): Result<T> = Result.failure(TalnolorException(this, null))
