package talnolor

import android.content.Context
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.hci.model.HCIServiceMethod
import io.ktor.client.HttpClient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.encodeToStream

/**
 * The server info request's executor: asks the HCI server for the parts the params name and keeps
 * the answer in [ServerInfoCache]; the client filters it asked for are the request filters
 * ([RequestFilterStore]) and, stored as product_filter_config.json, the server's product filters
 * that the start loads (AppStartup.load).
 */
class TalnolorServerInfoRequest(apiConfig: ServerConfig, httpClient: HttpClient, private val context: Context) :
    TalnolorClient(apiConfig, httpClient) {

    suspend fun execute(params: TalnolorServerInfoRequestParams) {
        val request = HciServiceRequestServerInfo().apply {
            properties = params.keys
            regions = params.getRegions
            conGroups = params.getConGroups
            eventGroups = params.getEventGroups
            mapLayerConfig = params.getMapLayerConfig
            contentStyleTpl = params.getContentStyleTpl
            networkMaps = params.getNetworkMapGroups
            clientFilter = params.getFilterConfig
            newsFeed = params.getRssFeedConfig
        }
        val result = requestSingle(request, HCIServiceMethod.SERVER_INFO).res as ServerInfoResult
        ServerInfoCache.cached = result
        if (params.getFilterConfig) {
            RequestFilterStore.setFilters(result)
            saveProductFilters(result)
        }
    }

    /** Each client filter of the answer's common list as a product filter: its options' values, texts, icons and zoom levels. */
    private fun saveProductFilters(result: ServerInfoResult) {
        val common = result.common ?: return
        val filters = common.cFltrL.map { filter ->
            ProductFilter(filter.id, filter.selections.map { option ->
                val icon = option.gui?.iconX?.let { common.icoL.getOrNull(it) }?.let { StyleConverter.toLabelStyle(it, null, common) }
                ProductFilterOption(option.value.orEmpty(), option.gui?.text.orEmpty(), icon, option.isDefault, option.gui?.zoomMin, option.gui?.zoomMax)
            })
        }
        synchronized("product_filter_config.json") {
            context.openFileOutput("product_filter_config.json", 0).use {
                JsonCodec.Default.encodeToStream(ListSerializer(ProductFilter.serializer()), filters, it)
            }
        }
    }
}
