package talnolor

/**
 * Carries the [reason] of a failure together with the [params] it belongs to.
 */
class RequestFailedException(
    val reason: ValidationError,
    val params: TalnolorConnectionRequestParams,
    val details: Location?
) : Throwable()
