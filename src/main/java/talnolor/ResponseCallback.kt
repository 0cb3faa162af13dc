package talnolor

/**
 * Receives a location found for a request, under the request's code.
 */
interface ResponseCallback {
    fun onResult(errorCode: Int, location: Location?)
}
