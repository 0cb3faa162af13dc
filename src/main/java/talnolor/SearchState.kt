package talnolor

/**
 * The source choice of a search: whether it runs on offline data, and whether the given request
 * is better answered offline.
 */
interface SearchState<T> {

    fun isOffline(): Boolean

    fun setOffline(offline: Boolean)

    fun prefersOffline(params: T): Boolean

    /** Readies the online source for the request. */
    fun prepare(params: T)
}
