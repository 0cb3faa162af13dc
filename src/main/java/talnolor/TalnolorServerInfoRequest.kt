package talnolor

import android.content.Context
import de.talnolor.hci.model.HCIServiceMethod
import io.ktor.client.HttpClient

/**
 * The server info request's executor: asks the HCI server for the parts the params name and keeps
 * the answer in [ServerInfoCache]; the client filters it asked for are the request filters
 * ([RequestFilterStore]).
 */
class TalnolorServerInfoRequest(apiConfig: ServerConfig, httpClient: HttpClient, context: Context) :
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
        }
    }
}
