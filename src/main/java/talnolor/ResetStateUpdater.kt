/*
 * Produces a copy of the search request with only its message cleared.
 */
package talnolor

class ResetStateUpdater : Function1<SearchRequest, SearchRequest?> {
    override fun invoke(searchRequest: SearchRequest): SearchRequest? {
        return searchRequest.copy(message = null)
    }
}
