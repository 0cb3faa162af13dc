package talnolor

import io.ktor.client.HttpClient

class TariffSearchLoader(config:ServerConfig,client:HttpClient):BaseTalnolorClient(config,client){

    suspend fun searchTariffs(params: TariffSearchParams): Tariff? {
        // The search in the request's form: from the origin to the destination at the date, in the
        // tariff context.
        val trfSrvReq = TariffSearchRequest(
            arrival = params.destination?.let { LocationConverter.toHciLocation(it) },
            departure = params.origin?.let { LocationConverter.toHciLocation(it) },
            travelDate = params.date?.let { HciUtils.formatDate(it) },
            travelTime = params.date?.let { HciUtils.formatTime(it, false) },
            trfCtx = params.tariffContext
        )
        val payload = requestSingle(trfSrvReq, RequestMethod.TARIFF_SEARCH).res

        // A payload of another type or with no result gives null rather than an error.
        if (payload is TariffSearchResult) {
            val getTrfRes = payload.trfRes
            if (getTrfRes != null) {
                // A searched tariff has no overview references and no connection's key of its own.
                return TariffMapper.map(getTrfRes, emptyList(), null, payload.common)
            }
        }
        return null
    }

}
