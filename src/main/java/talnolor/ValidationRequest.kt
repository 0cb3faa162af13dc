package talnolor

/**
 * A location of a request that is to be checked against the server's location match before the
 * request uses it (one that needs refining, or any but a stop when offline).
 */
class ValidationRequest(val location: Location?) {
    fun toMatchRequest(): LocationMatchRequest? = location?.let { LocationMatchRequest(it) }
}
