package talnolor

/**
 * The connection request the trip planner works on, shared by every screen that opens or fills the
 * planner. It is kept in the "ConnectionRequest" store, so the planner finds it again after a restart.
 */
object SearchRequestFactory {
    private const val KEY = "rp"

    private var cachedRequest: NavigationConfig? = null

    /** The holder itself, under the names its callers reach it by. */
    @JvmStatic
    val instance: SearchRequestFactory get() = this
    @JvmStatic
    val builder: SearchRequestFactory get() = this
    @JvmStatic
    val requestParams: SearchRequestFactory get() = this

    /** The current request; the stored one, or an empty request when none was stored. */
    @JvmStatic
    val current: NavigationConfig
        get() = cachedRequest ?: (ConnectionRequest2.parse(store().get(KEY)) ?: ConnectionRequest2()).also { cachedRequest = it }

    /** The current request under the names its callers read it by. */
    val result: NavigationConfig get() = current
    val request: NavigationConfig get() = current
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
    @JvmStatic
    fun update(newRequest: NavigationConfig) {
        cachedRequest = newRequest
        store().put(KEY, newRequest.toRequestString(0))
    }

    @JvmStatic
    fun setCurrentRequest(newRequest: NavigationConfig) = update(newRequest)
    @JvmStatic
    fun submit(newRequest: NavigationConfig) = update(newRequest)

    /** Applies a change to the current request, e.g. [SearchRequestDefaults] or [ResetRequestParams]. */
    @JvmStatic
    fun update(change: (NavigationConfig) -> NavigationConfig) = update(change(current))

    @JvmStatic
    fun post(change: (NavigationConfig) -> NavigationConfig) = update(change)

    private fun store() = StorageUtils.getMap("ConnectionRequest")
}
