package talnolor

import de.talnolor.utils.livedata.Event

/**
 * A state of a result source: whether it is loading (and which way it scrolls), the result it
 * holds, the error of its last request and whether the search is complete.
 */
class LoadResult<T>(
    val loading: Boolean = false,
    val isScrolling: Pair<Boolean, Boolean> = Pair(false, false),
    val connection: T? = null,
    val error: Event<Throwable>? = null,
    val status: Status = Status.PASSIVE,
) {
    val data: T?
        get() = connection

    enum class Status { PASSIVE, INCOMPLETE, COMPLETE }
}
