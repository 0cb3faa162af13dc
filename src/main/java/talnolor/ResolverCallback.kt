package talnolor

/**
 * Receives the matches of a location check: the locations found, none, or why it ended.
 */
interface ResolverCallback {
    fun onResults(list: List<Location>)
    fun onEmpty()
    fun onCancel()
    fun onError(error: RequestError)
}
