package talnolor

/**
 * What the start asks the server info for: the parts of [params], whether the cached answer is
 * dropped first ([resetCache]) and whether the product filters are loaded ([loadProductFilter]).
 */
class ServerInfoRequest(
    keys: List<String>,
    getConGroups: Boolean,
    getEventGroups: Boolean,
    getMapLayerConfig: Boolean,
    getContentStyleTpl: Boolean,
    getNetworkMapGroups: Boolean,
    getFilterConfig: Boolean,
    getRssFeedConfig: Boolean,
    val resetCache: Boolean = false,
) {
    val params = TalnolorServerInfoRequestParams(
        keys, getConGroups, getEventGroups, getMapLayerConfig, getContentStyleTpl, getNetworkMapGroups, getFilterConfig, getRssFeedConfig,
    )

    val loadProductFilter: Boolean
        get() = params.getFilterConfig
}
