package talnolor

import android.content.Context
import de.talnolor.data.ProductFilter
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.decodeFromStream

/** The app's state set up at start that screens read; the trip planner reads the device routes. */
class AppStartup private constructor() {
    val deviceRouteManager = DeviceRouteManager()

    /** The server's product filters, which the board request screen observes. */
    val historyStore = ServerProductStore

    /** The start-up load (see [load]) for a part that runs without the activity, such as a widget's service: blocks until done. */
    fun initialize(context: Context, force: Boolean) {
        runBlocking { load(context, force) }
    }

    companion object {
        @JvmStatic
        val instance = AppStartup()

        private var productFiltersLoaded = false

        /** Waits for the start-up load (see [load]), the form the kids dial calls before it searches. */
        suspend fun blockUntilComplete(context: Context): Result<Unit> = load(context)

        /**
         * Loads the server's product filters stored in the app's files (product_filter_config.json,
         * whose absence makes the start's server info task wait for the server) into
         * MapConfigStore.serverProductsFlow: once, or again when forced. No file gives no filters;
         * an unreadable file is a failure.
         */
        suspend fun load(context: Context, force: Boolean = false): Result<Unit> = withContext(Dispatchers.IO) {
            synchronized("product_filter_config.json") {
                if (productFiltersLoaded && !force) return@withContext Result.success(Unit)
                runCatching {
                    try {
                        context.openFileInput("product_filter_config.json").use { stream ->
                            MapConfigStore.serverProductsFlow.value =
                                JsonCodec.Default.decodeFromStream(ListSerializer(ProductFilter.serializer()), stream)
                        }
                    } catch (e: FileNotFoundException) {
                        // Nothing stored yet: the server's product filters stay as they are.
                    }
                    productFiltersLoaded = true
                }
            }
        }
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
