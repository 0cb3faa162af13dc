package talnolor

import io.ktor.client.HttpClient

class TariffSearchLoader(config:ServerConfig,client:HttpClient):BaseTalnolorClient(config,client){

    suspend fun searchTariffs(params: TariffSearchParams): Tariff? {
        val trfSrvReq = TariffSearchRequest(
            scrRef = params.station?.let { toLocationRef(it) },
            cmplRef = params.journey?.let { toLocationRef(it) },
            inConRef = params.connection?.let { toConnectionRef(it) },
            outConRef = params.connection?.let { toConnectionString(it, true) },
            cmplFltrL = params.filter
        )
        val payload = requestSingle(trfSrvReq, CoroutineScope2.TARIFF_SEARCH).payload

        // A payload of another type or with no result gives null rather than an error.
        if (payload is TariffSearchResult) {
            val getTrfRes = payload.result
            if (getTrfRes != null) {
                // Only the tariff list is handed over; the two null arguments are left unset.
                return TicketConverter.convertBookingResult(
                    getTrfRes,
                    null,
                    getTrfRes.tariffList,
                    null
                )
            }
        }
        return null
    }

}
