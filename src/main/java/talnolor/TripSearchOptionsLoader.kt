package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

// ApiClientFactory's trip search options, apart from the factory until the options they are
// built from compile; callers still write ApiClientFactory.loadTripSearchOptions(context, params).

private suspend fun createSearchOptionsFlow(context: Context, productFilterUseCase: ProductFilterUseCase): ProductFilter {
    val filterProvider = if (MainConfig.instance.isTripSearchEnabled()) {
        TileRepositoryHolder.instance.tileRepository.filterTiles
    } else {
        flowOf(emptyList())
    }
    return ProductFilterFlow(ProductFilterProvider(filterProvider, context, productFilterUseCase)).first()
}

/**
 * Cached after the first local load for the life of this object and never refreshed.
 */
private var optionsCache: Map<String, TripSearchOption>? = null

suspend fun ApiClientFactory.loadTripSearchOptions(context: Context, navCfg: NavigationConfig): RequestFilterSource {
    return if (FeatureFlags.instance.isEnabled("USE_SERVER_TRIP_SEARCH_OPTIONS", false)) {
        val requestOptions = RequestOptionsFlow(TileRepositoryHolder.instance.tileRepository.requestOptions).first()
        ServerTripSearchOptions(requestOptions, navCfg.getRequestParameters())
    } else {
        val tripSearchOptions = optionsCache
            ?: withContext(Dispatchers.IO) { context.getTripSearchOptions() }.also { optionsCache = it }
        val defaultProducts = createSearchOptionsFlow(context, ProductFilterUseCase.TRIP_SEARCH_OPTIONS)
        val searchFlow = MainConfig.instance.getConnectionRequestOptions()
        LocalTripSearchOptions(tripSearchOptions, HIMSearchSelection(searchFlow, navCfg), defaultProducts)
    }
}

// The trip search options of the app's configuration: the raw options file, limited to the
// options the connection request options configuration names (OptionsHandlersLoader is the
// decompiled body of this step).
private fun Context.getTripSearchOptions(): Map<String, TripSearchOption> =
    resources.openRawResource(de.talnolor.common.R.raw.haf_hci_connection_options).use {
        loadConfig(it, MainConfig.instance.getConnectionRequestOptions().keys)
    }
