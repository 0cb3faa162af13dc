package talnolor

import kotlinx.coroutines.flow.Flow

/** A result source under the name the overview hands a search to, whatever its result type. */
typealias ConnectionRequestHandler = ResultSource2<*>

/**
 * A repository of trip search results that searches, pages and refreshes, and shows its states.
 */
interface ResultSource2<T> {
    val states: Flow<LoadResult<T>>

    fun search(requestParams: ConnectionRequest2)

    fun searchEarlier()

    fun searchLater()

    fun refresh()

    fun replaceConnection(connection: Connection)

    fun clear()
}
