/*
 * Chooses the proxies to try for an address when the selector is created, and reports whether any
 * routes remain. Remaining routes are counted from the unused proxies and the routes in
 * failedRoutes.
 */
package talnolor

import java.net.Proxy

class RouteSelector(
    private val address: Address2,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    internal val eventListener: EventListener) {

    private var proxies: List<Proxy> = emptyList()
    private var nextProxyIndex = 0
    private var inetSocketAddresses: Any = emptyList<Any>()
    private val failedRoutes = ArrayList<Route>()

    init {
        val url = address.url
        val uri = url.toUri()
        // A URI with no host, or a selector that returns null or an empty list, falls back to the
        // single entry NO_PROXY, so proxies is never empty.
        proxies = if (uri.host == null) {
            immutableListOf(Proxy.NO_PROXY)
        } else {
            val proxiesOrNull = address.proxySelector.select(uri)
            if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) {
                proxiesOrNull.toImmutableList()
            } else {
                immutableListOf(Proxy.NO_PROXY)
            }
        }
        nextProxyIndex = 0
    }

    /**
     * True while some proxy index is unused or any failed route is held; with two proxies and an
     * index of 2, the result depends only on failedRoutes.
     */
    fun hasNext(): Boolean = nextProxyIndex < proxies.size || !failedRoutes.isEmpty()

    class Selection(private val routes: ArrayList<Route>) {
        private var nextRouteIndex = 0

        // A Selection has more routes while its index is below the size of its route list.
        operator fun hasNext(): Boolean = nextRouteIndex < routes.size
    }
}
