package talnolor

import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's state set up at start that screens read; the trip planner reads the device routes. */
class AppStartup private constructor() {
    val deviceRouteManager = DeviceRouteManager()

    /** The server's product filters, which the board request screen observes. */
    val historyStore = ServerProductStore

    companion object {
        @JvmStatic
        val instance = AppStartup()
    }
}

/** The routes kept on the device (with DEVICE_ROUTE_ENABLED): a search from a route's begin or to its end is a device route segment. */
class DeviceRouteManager {
    val routes = MutableStateFlow<List<DeviceRouteConfig?>>(emptyList())
}

class DeviceRouteConfig(val begin: Location?, val end: Location?) {
    fun isDeviceRouteBegin(location: Location?): Boolean = begin != null && begin == location

    fun isDeviceRouteEnd(location: Location?): Boolean = end != null && end == location
}

/** The server's product filters (MapConfigStore.serverProductsFlow) under the name the board request screen reads. */
object ServerProductStore {
    val lastSearchedConnections: StateFlow<List<ProductFilter>>
        get() = MapConfigStore.serverProductsFlow
}
