package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The connections a trip search found for a request, with the scroll contexts of the earlier and
 * later pages, the search's messages and the request's locations as the answer gave them
 * (requestParams, the revitalized request locations).
 */
class TripSearchResult2(
    val request: ConnectionRequest2,
    val connections: List<Connection>,
    val earlierContext: String? = null,
    val laterContext: String? = null,
    override val messages: List<Message> = emptyList(),
    val calculationTime: Timestamp? = null,
    val requestParams: List<RevitalizedLocation> = emptyList(),
) : ChildMessageItem {
    val scrollContextBack: String?
        get() = earlierContext

    val scrollContextForward: String?
        get() = laterContext

    /**
     * The connections of a later (forward) or earlier page added after or before these, without
     * the ones already held; the page's context replaces the one of its direction.
     */
    fun mergeWith(page: TripSearchResult2, forward: Boolean): TripSearchResult2 {
        val known = connections.map { it.checksum }.toSet()
        val added = page.connections.filter { it.checksum !in known }
        return if (forward) {
            TripSearchResult2(request, connections + added, earlierContext, page.laterContext, messages, calculationTime, requestParams)
        } else {
            TripSearchResult2(request, added + connections, page.earlierContext, laterContext, messages, calculationTime, requestParams)
        }
    }

    /** The result with the connection of the same checksum replaced by this one. */
    fun replace(connection: Connection): TripSearchResult2 =
        TripSearchResult2(
            request,
            connections.map { if (it.checksum == connection.checksum) connection else it },
            earlierContext,
            laterContext,
            messages,
            calculationTime,
            requestParams,
        )

    /** A load of the result changed by the block, run on the dispatcher. */
    fun asSource(
        dispatcher: CoroutineDispatcher,
        block: (TripSearchResult2) -> TripSearchResult2,
    ): suspend () -> LoadResult<TripSearchResult2> = {
        withContext(dispatcher) {
            LoadResult(connection = block(this@TripSearchResult2), status = LoadResult.Status.COMPLETE)
        }
    }
}
