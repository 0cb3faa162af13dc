package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

// The parts of ApiClientFactory.loadTripSearchOptions that wait for their classes: the default
// products of the local options (the product filter of the trip search options) and the server's
// options behind USE_SERVER_TRIP_SEARCH_OPTIONS, which loadTripSearchOptions chose first:
//     if (FeatureFlags.instance.isEnabled("USE_SERVER_TRIP_SEARCH_OPTIONS", false)) loadServerTripSearchOptions(navCfg)
// and whose default products were createSearchOptionsFlow(context, ProductFilterUseCase.TRIP_SEARCH_OPTIONS).

private suspend fun createSearchOptionsFlow(context: Context, productFilterUseCase: ProductFilterUseCase): ProductFilter {
    val filterProvider = if (MainConfig.instance.isTripSearchEnabled()) {
        TileRepositoryHolder.instance.tileRepository.filterTiles
    } else {
        flowOf(emptyList())
    }
    return ProductFilterFlow(ProductFilterProvider(filterProvider, context, productFilterUseCase)).first()
}

suspend fun ApiClientFactory.loadServerTripSearchOptions(navCfg: NavigationConfig): RequestFilterSource {
    val requestOptions = RequestOptionsFlow(TileRepositoryHolder.instance.tileRepository.requestOptions).first()
    return ServerTripSearchOptions(requestOptions, navCfg.getRequestParameters())
}
