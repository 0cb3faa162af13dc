/*
 * Reduces a given error, an ok flag and a location list to a single error or to null.
 */
package talnolor

/**
 * Returns [RequestError] if the response or error was not 'ok'.
 */
class ResponseErrorMerger : (RequestError?, Boolean?, List<*>?) -> RequestError? {
    override fun invoke(
        error: RequestError?,
        ok: Boolean?,
        locations: List<*>?
    ): RequestError? {
        if (ok != true) {
            // When ok is false or null, a given error wins. Otherwise a null or empty list gives
            // RESPONSE_EMPTY, and a non-empty list gives null.
            return error ?: if (locations.isNullOrEmpty()) RequestError(
                RequestError.ErrorCode.RESPONSE_EMPTY,
                "",
                null
            )
            else null
        } else {
            return null
        }
    }
}
