/*
 * Turns a trip-search LoadResult into a ConnectionMapper LoadResult. Status, error and extra are
 * copied as they are, and only the data goes through ConnectionFactory.withProfile.
 */
package talnolor

class ConnectionsCoroutine :
    suspend (LoadResult<TripSearchResult2>, NavigationConfig, NavigationConfig2?) -> LoadResult<ConnectionMapper> {

    override suspend fun invoke(
        connections: LoadResult<TripSearchResult2>,
        request: NavigationConfig,
        config: NavigationConfig2?
    ): LoadResult<ConnectionMapper> {
        val a = connections.data

        // Null data stays null and withProfile is not called; otherwise its calculationTime, the
        // request and the optional config are passed along.
        return LoadResult(
            status = connections.status,
            data = a?.let { result ->
                ConnectionFactory.withProfile(
                    result,
                    request,
                    result.calculationTime,
                    config
                )
            },
            error = connections.error,
            extra = connections.extra
        )
    }
}
