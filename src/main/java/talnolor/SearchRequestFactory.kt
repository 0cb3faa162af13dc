package talnolor

import android.content.Context
import de.talnolor.utils.LocationUtils
import kotlinx.datetime.LocalDateTime

/**
 * The connection request the trip planner works on, shared by every screen that opens or fills the
 * planner. It is kept in the "ConnectionRequest" store, so the planner finds it again after a restart.
 */
object SearchRequestFactory : RequestHolder<NavigationConfig>(ConnectionRequest2()) {
    private const val KEY = "rp"

    /** The holder itself, under the names its callers reach it by. */
    @JvmStatic
    val instance: SearchRequestFactory get() = this
    @JvmStatic
    val builder: SearchRequestFactory get() = this
    val defaultRequestHolder: RequestHolder<NavigationConfig> get() = this

    /** The stored request, or an empty request when none was stored. */
    override fun load(): NavigationConfig = ConnectionRequest2.parse(store().get(KEY)) ?: ConnectionRequest2()

    /** The current request under the names its callers read it by. */
    val result: NavigationConfig get() = current
    @JvmStatic
    fun currentParams(): NavigationConfig = current
    @JvmStatic
    fun getCurrentRequest(): NavigationConfig = current
    /** The request a new search starts from: the current one, with its options. */
    @JvmStatic
    fun create(): NavigationConfig = current
    @JvmStatic
    fun createDefault(): NavigationConfig = current

    /** Replaces the current request and stores it. */
    override fun update(newRequest: NavigationConfig) {
        super.update(newRequest)
        store().put(KEY, newRequest.toRequestString(0))
    }

    @JvmStatic
    fun setCurrentRequest(newRequest: NavigationConfig) = update(newRequest)
    @JvmStatic
    fun submit(newRequest: NavigationConfig) = update(newRequest)

    /** The start's current position set up (REQUEST_INIT_CURRENT_POS_MODE APP_START): an empty start becomes the current position, which the planner then locates. */
    @JvmStatic
    fun initCurrentPosition(context: Context) {
        if (current.start == null) update(current.copy(from = LocationUtils.createCurrentPosition(context)))
    }

    fun post(change: (NavigationConfig) -> NavigationConfig) = update(change)

    private fun store() = StorageUtils.getMap("ConnectionRequest")
}

/** The trip planner's request holder under the forms its screen uses: back to a fresh request, and whether start or target is missing. */
fun RequestHolder<NavigationConfig>.reset() = update(SearchRequestDefaults())

val RequestHolder<NavigationConfig>.isOriginEmpty: Boolean get() = current.start == null

val RequestHolder<NavigationConfig>.isDestinationEmpty: Boolean get() = current.target == null

/** A time from the history tabs or the user becomes the request's time; departure or arrival stays. */
fun RequestHolder<NavigationConfig>.setTime(time: LocalDateTime?, source: RequestHolder.TimeChangeSource) = update(current.copy(time = time))

/** The planner's request holder under the name the map screen reads its defaults by (RequestDefaults.current.params). */
val RequestDefaults.current: SearchRequestFactory get() = SearchRequestFactory
