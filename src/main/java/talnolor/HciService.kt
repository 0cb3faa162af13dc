/*
 * Turns a ConnectionRequest2 into HCI service requests for trip search, search on a trip, partial
 * search and reconstruction, and sends them with the transport methods inherited from
 * TalnolorClient. Each builder first asks optionsHandlersProvider for the options of the request.
 * From them it derives the journey filters and the RequestOptions, then wraps the request and its
 * GeoFeatureRequestType in a ServiceRequest. requestConnections picks one of the two search
 * builders, while requestPartialSearch and fetchConnection build and send their own request. Every
 * response passes through checkResult before it is converted, so the verbose flag decides whether
 * some failed search responses are still converted.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import io.ktor.client.HttpClient
import kotlinx.coroutines.withContext

/**
 * Builds HCI service requests from a ConnectionRequest2 and runs them through the inherited
 * TalnolorClient transport.
 */
class HciService(
    serviceConfig: ServerConfig,
    httpClient: HttpClient,
    creator: ConnectionServiceCreation,
) : TalnolorClient(serviceConfig, httpClient) {

    /**
     * Invoked once at the start of each request builder; the options it returns feed both the
     * journey filters and buildRequestInfo, so both see the same filter state.
     */
    val optionsHandlersProvider: ConnectionServiceCreation = creator

    /**
     * Read only by checkResult; while it is false, every error raised by HciUtils.checkResponse
     * reaches the caller.
     */
    var verbose: Boolean = false

    /**
     * Builds but does not send a search-on-trip request; requestConnections chooses it when the
     * mode is not ALTERNATIVES and the request has a connection id or a journey.
     */
    suspend fun searchJourneyRequest(config: ConnectionRequest2): ServiceRequest {
        val options = optionsHandlersProvider.invoke(config)
        val request = SearchOnTripRequest()
        request.jnyFltrL = RequestOptionsBuilder.FilterBuilder.journeyFilters(config, options)
        val journey = config.journey
        if (journey != null) {
            // The trip continues on the journey: the server takes it by its id.
            request.jid = journey.handle?.id
        }
        // The legs to reconstruct come from the whole request, with includeAll fixed to false,
        // unlike fetchConnection, which passes its caller's flag through.
        val reconLegs = createRequests(config, false)
        request.reconL = reconLegs
        val requestType = GeoFeatureRequestType.SEARCH_ON_TRIP
        val requestConfig = buildRequestInfo(options)
        return ServiceRequest(request, requestType, requestConfig)
    }

    /**
     * Builds but does not send a trip search. hash goes unchanged into ctxScr, and
     * requestConnections hands it through from its own caller.
     */
    suspend fun searchTripByHash(config: ConnectionRequest2, hash: String?): ServiceRequest {
        val options = optionsHandlersProvider.invoke(config)
        // listOfNotNull turns a missing start or target into an empty list instead of a list
        // holding null.
        val request = TripSearchRequest(
            arrivalLocations = listOfNotNull(config.target?.let { HciLocationConverter.toHciLocation(it) }),
            departureLocations = listOfNotNull(config.start?.let { HciLocationConverter.toHciLocation(it) }),
        )
        // Each via is paired with the stay duration at its own index, so the second via (i = 1)
        // takes getViaDuration(1); the vias and their durations must stay in the same order.
        request.viaLocations = config.vias.mapIndexed { i, via ->
            ViaLocation().apply {
                loc = HciLocationConverter.toHciLocation(via)
                dur = config.getViaDuration(i)
            }
        }
        request.journeyFilters = RequestOptionsBuilder.FilterBuilder.journeyFilters(config, options)
        // Departure stations come before arrival stations in one flat list; a station in both
        // lists appears twice.
        request.preferredLocations = (config.departurePreferredStations + config.arrivalPreferredStations)
            .map { HciLocationConverter.toHciLocation(it) }
        // Without a request time the server searches from now.
        config.requestTime?.let {
            val time = DateTimeConversions.fromDateTime(it)
            request.outDate = HciUtils.formatDate(time)
            request.outTime = HciUtils.formatTime(time, false)
        }
        request.outFrwd = config.isDeparture
        // The scroll context of an earlier or later page.
        request.ctxScr = hash
        // Limits are sent only when they are set. A resultCount of 0 or below, or a negative
        // maxChanges or minChangeTime, leaves the field at its default. maxChanges = 0 therefore
        // still sends 0, which asks for no changes, while -1 sends nothing.
        if (config.resultCount > 0) {
            request.numF = config.resultCount
        }
        if (config.maxChanges >= 0) {
            request.maxChg = config.maxChanges
        }
        if (config.minChangeTime >= 0) {
            request.minChgTime = config.minChangeTime
        }
        val requestType = GeoFeatureRequestType.TRIP_SEARCH
        val requestConfig = buildRequestInfo(options)
        return ServiceRequest(request, requestType, requestConfig)
    }
    /**
     * Rethrows the TalnolorException unless verbose is on and the first entry's result is a
     * TripSearchResult, SearchOnTripResult or PartialSearchResult. In that case it returns
     * normally.
     */
    fun checkResult(hciResult: ServiceResponse) {
        try {
            HciUtils.checkResponse(hciResult)
        } catch (exception: TalnolorException) {
            // When verbose, the error is tolerated for recognised result types
            if (verbose) {
                // Only the first entry is inspected; an empty entry list leaves adapter null, so
                // the exception is rethrown.
                val entry = hciResult.entries.firstOrNull()
                var adapter: Any? = null
                if (entry != null) {
                    val res = entry.res
                    if (res is TripSearchResult || res is SearchOnTripResult || res is PartialSearchResult) {
                        adapter = res
                    }
                }
                if (adapter != null) {
                    val message = exception.message
                    (message ?: exception.error).toString()
                    return
                }
            }
            // Reached for every error while verbose is false, and also for results of other types,
            // such as the reconstruction result of fetchConnection.
            throw exception
        }
    }

    /**
     * Unlike the two search builders, this one also sends the request. sectionIndex picks the
     * section whose partial search context supplies the earlier or later context that the
     * replacement search starts from.
     */
    suspend fun requestPartialSearch(config: ConnectionRequest2, connection: Connection, sectionIndex: Int, isEarlier: Boolean, index: Int): TripSearchResult2 {
        val options = optionsHandlersProvider.invoke(config)
        val partialContext = connection.getSection(sectionIndex).partialSearchContext
        val ctx = if (isEarlier) partialContext.earlier else partialContext.later
        // A section without a context in the wanted direction cannot be searched, so this fails
        // before any request is built or sent.
        if (ctx == null) {
            throw UnsupportedFeatureException("Partial search not possible for this consection", null)
        }
        val psInput = PartialSearchInput(PartialSearchReplacement(ctx))
        // Because List is covariant, one empty List<Nothing> fits every list-typed field below.
        val empty: List<Nothing> = emptyList()
        val request = PartialSearchRequest()
        request.psInput = psInput
        request.antiViaLocL = empty
        request.gisFltrL = empty
        request.gisLocL = empty
        request.gisPrefLocL = empty
        request.prefLocL = empty
        // Emptied here, then replaced after the filters are set.
        request.psOutReconL = empty
        request.psRetReconL = empty
        request.viaLocL = empty
        request.trfReq = null
        // Same value as the default passed with cMZE further down.
        request.cMZE = 720
        request.cTFS = 0
        request.getTariff = true
        request.maxChg = 1000
        request.minChgTime = -1
        request.maxChgTime = -1
        request.supplChgTime = -1
        // Each of these calls hands Lookups a reference to one request property, followed by a
        // fixed list of identifier strings. The lists for the four bf properties, cMZE and cTFS
        // are the same 27 entries in the same order.
        Lookups.createDelegateNoOwner(request::bfAndroidEnd,
             "DB.R15.04.a",
                "DB.R15.06.a",
                "DB.R15.12.a",
                "DB.R15.12.b",
                "DB.R16.06.a",
                "DB.R16.08.a",
                "DB.R16.10.a",
                "DB.R16.12.a",
                "DB.R17.08.a",
                "DB.R17.10.a",
                "DB.R18.04.a",
                "DB.R18.04.b",
                "DB.R18.06.a",
                "DB.R18.06.b",
                "DB.R19.04.a",
                "DB.R19.06.a",
                "DB.R19.12.a",
                "DB.R20.08.a",
                "DB.R20.08.b",
                "DB.R20.10.a",
                "DB.R20.10.b",
                "DB.R20.12.a",
                "DB.R20.12.b",
                "DB.R21.06.a",
                "DB.R21.12.a",
                "DB.R22.04.a",
                "DB.R22.08.a")
        Lookups.createDelegateNoOwner(request::bfAndroidStart,
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a")
        Lookups.createDelegateNoOwner(request::bfIOSEnd,
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a")
        Lookups.createDelegateNoOwner(request::bfIOSStart,
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a")
        // createDelegate also takes a value before the property. Here 720 for cMZE and 0 for cTFS
        // match the plain assignments made above.
        Lookups.createDelegate(720,
            request::cMZE,
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a"
        )
        Lookups.createDelegate(0,
            request::cTFS,
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a")
        // A separate list of 13 identifiers with the value false; it shares no entry with the six
        // lists above.
        Lookups.createDelegate(false, request::einfachRaus,
            "OEBB.2",
            "OEBB.3",
            "OEBB.4",
            "OEBB.5",
            "OEBB.6",
            "OEBB.7",
            "OEBB.8",
            "OEBB.9",
            "OEBB.10",
            "OEBB.11",
            "OEBB.12",
            "OEBB.13",
            "OEBB.14")
        Lookups.createDelegateNoOwner(request::rmvDistributionChannel,
            "RMV.10",
            "RMV.11",
            "RMV.12")
        // The journey filters of the request, as a trip search of it sends them.
        request.jnyFltrL = RequestOptionsBuilder.FilterBuilder.journeyFilters(config, options)
        // The legs to replace come from the connection, not from config: a fresh
        // ConnectionRequest2 is created from its reconstructionKey.
        val reconLegs = createRequests(ConnectionRequest2.factory.create(connection.reconstructionKey), false)
        request.psOutReconL = reconLegs
        val requestType = GeoFeatureRequestType.PARTIAL_SEARCH
        val requestConfig = buildRequestInfo(options)
        val requests = arrayOf(ServiceRequest(request, requestType, requestConfig))
        // The single request goes through requestAll. The conversion to TripSearchResult2 runs on
        // Dispatchers2.IO only after checkResult has returned normally.
        val result = requestAll(requests)
        checkResult(result)
        return withContext(Dispatchers2.IO) { toTripSearchResult(config, result) }
    }

    /**
     * Rebuilds one connection with pass list, polyline and tariff. A non-empty storageId wins over
     * the id, so the legs are never built. An empty storageId passes the null check even without
     * an id, and it then falls back to legs built from config.
     */
    suspend fun fetchConnection(config: ConnectionRequest2, includeAll: Boolean, dataView: DataView?): Connection? {
        // The connection's reconstruction context stands for its id.
        val connectionId = config.connectionId ?: config.reconstructionContext
        val storageId = config.storageId
        if (connectionId == null && storageId == null) {
            throw IllegalArgumentException("parameter may not be null")
        }
        val reconRequest = ReconstructionRequest()
        reconRequest.getPasslist = true
        reconRequest.getPolyline = true
        reconRequest.getTariff = true
        if (storageId != null && storageId.length != 0) {
            reconRequest.storageId = storageId
        } else {
            val reconLegs = createRequests(config, includeAll)
            reconRequest.outReconL = reconLegs
        }
        // buildRequest wraps the single ServiceRequest, and the graph, subgraph and view ids are
        // set on the wrapped request before it is sent.
        val request = buildRequest(
            ServiceRequest(
                reconRequest,
                GeoFeatureRequestType.RECONSTRUCTION
            )
        )
        if (dataView != null) {
            request.graphId = dataView.groupId
            request.subGraphId = dataView.subGroupId
            request.viewId = dataView.id
        }
        // Sent with sendRequest on the already built request, not with requestAll as in the
        // searches.
        val result = sendRequest(request)
        checkResult(result)
        // Null results when there is no entry, when the result is not a reconstruction, or when it
        // has no connections. Only the first connection is converted, together with the
        // reconstruction's common data.
        val entry = result.entries.firstOrNull()
        val res = entry?.res
        val reconstruction = res as? ServiceResultReconstruction
        var connection: Connection? = null
        if (reconstruction != null) {
            val connections = reconstruction.outConL
            if (connections.isNotEmpty()) {
                val firstConnection = connections[0]
                val common = reconstruction.common
                MessageUtils.requireNonNullValue(common)
                connection = toConnection(firstConnection, common!!)
            }
        }
        return connection
    }

    /**
     * Because && binds tighter than ||, ALTERNATIVES always takes the trip search, as does any
     * request with neither a connection id nor a journey. A request in another mode with a
     * connection id but no journey goes to searchJourneyRequest.
     */
    suspend fun requestConnections(config: ConnectionRequest2, hash: String?): TripSearchResult2 {
        val request = if (config.mode == ConnectionRequest2.RequestMode.ALTERNATIVES || config.connectionId == null && config.journey == null) {
            searchTripByHash(config, hash)
        } else {
            searchJourneyRequest(config)
        }
        val requests = arrayOf(request)
        val result = requestAll(requests)
        checkResult(result)
        return withContext(Dispatchers2.IO) { toTripSearchResult(config, result) }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * The barrier-free flag (baimInfo) comes from the options.
         */
        fun buildRequestInfo(options: RequestFilterSource): RequestOptions {
            return RequestOptions().apply { baimInfo = options.isReady() }
        }
    }
}
