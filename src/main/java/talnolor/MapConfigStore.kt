package talnolor

import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The server's map configurations as read once from the app's files (map_config.json), and the
 * server's product filters the map configurations add to their products.
 */
object MapConfigStore {
    var cachedConfigs: MapConfigs? = null
    var configsLoaded = false
    val serverProductsFlow = MutableStateFlow<List<ProductFilter>>(emptyList())
}
