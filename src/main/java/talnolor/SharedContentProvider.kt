package talnolor

import de.talnolor.data.ProductFilter
import kotlinx.coroutines.flow.Flow

/**
 * The content the server shares with the screens (SHARED_CONTENT_ENABLED): its product filters,
 * as the map configuration loader reads them (MapConfigStore).
 */
object SharedContentProvider {
    val content: Flow<List<ProductFilter>>
        get() = MapConfigStore.serverProductsFlow
}
