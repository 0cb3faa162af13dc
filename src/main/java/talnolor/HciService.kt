package talnolor

import de.talnolor.utils.DateTimeUtils
import io.ktor.client.HttpClient
import kotlinx.coroutines.withContext

/**
 * Builds HCI service requests from a ConnectionRequest2 and runs them through the inherited
 * TalnolorClient transport.
 */
class HciService(
    configuration: ServerConfig,
    client: HttpClient,
    val optionsHandlersProvider: ConnectionServiceCreation,
) : TalnolorClient(configuration, client) {

    /**
     * When true, checkResult swallows an error if the first result entry is of a recognised type.
     */
    var verbose: Boolean = false

    /**
     * Builds a search-on-trip request. When the config carries a journey, the trip starts at that
     * journey's first stop and departure time.
     */
    suspend fun searchJourneyRequest(config: ConnectionRequest2): ServiceRequest {
        val options = optionsHandlersProvider.invoke(config)
        val paramsHolder = RequestParamsHolder(config, options)
        val request = RequestPayload(null)
        // Runs before the journey fields below are set, so those assignments hold whatever this
        // handler put there.
        paramsHolder.requestHandler.process(request, request)
        val journey = config.journey
        if (journey != null) {
            request.requestZone = config.getRequestZone()
            request.requestMode = ServiceMode.JI
            val stopsMessage = JourneyStopsMessage()
            val stops = journey.stops
            MessageUtils.addMessage(stops, stopsMessage)
            val firstStop = stops.firstOrNull()
            MessageUtils.addMessage(firstStop, IndexedFilter(1))
            // An empty stop list fails here, because a null first stop cannot be cast to the
            // non-null Stop. A stop of another type fails the same way.
            val stop = firstStop as Stop
            val dateMessage = DepartureDateMessage()
            val departureDate = stops.departureDate
            MessageUtils.addMessage(departureDate, dateMessage)
            val departure = DateTimeFormats.toCalendar(DateShifter.shift(departureDate, stop.departureTime))
            val location = toLocation(stop.location)
            val date = HciUtils.formatDate(departure)
            val time = HciUtils.formatTime(departure, true)
            val type = TimeType.DEP
            val tripStart = SearchOnTripStart()
            tripStart.location = location
            tripStart.date = date
            tripStart.time = time
            tripStart.type = type
            request.onTripInfo = tripStart
        }
        // Reconstruction legs are attached whether or not a journey is present; false leaves
        // includeAll off.
        val reconLegs = createRequests(config, false)
        request.reconLegs = reconLegs
        val requestType = GeoFeatureRequestType.SEARCH_ON_TRIP
        val requestConfig = buildRequestInfo(options)
        return ServiceRequest(request, requestType, requestConfig)
    }

    suspend fun searchTripByHash(config: ConnectionRequest2, hash: String): ServiceRequest {
        val options = optionsHandlersProvider.invoke(config)
        val requestBuilder = RequestBuilder(config, options, hash)
        val request = TripRequestPayload()
        requestBuilder.applyTo(request)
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
                // Only the first entry decides. With no entries, or a null result, the exception
                // is rethrown.
                val entry = hciResult.entries.firstOrNull()
                var adapter: Any? = null
                if (entry != null) {
                    val res = entry.res
                    if (res != null) {
                        if (res is TripSearchResult) {
                            adapter = ConnectionDetailsAdapter2(res)
                        } else if (res is SearchOnTripResult) {
                            adapter = ResultAdapter2(res)
                        } else if (res is PartialSearchResult) {
                            adapter = ResultAdapter(res)
                        }
                    }
                }
                if (adapter != null) {
                    val message = exception.message
                    (message ?: exception.error).toString()
                    return
                }
            }
            throw exception
        }
    }

    /**
     * Pages a single section earlier or later, using that section's partial-search context in the
     * chosen direction.
     */
    suspend fun partialSearch(config: ConnectionRequest2, connection: Connection, sectionIndex: Int, isEarlier: Boolean, index: Int): Any? {
        val options = optionsHandlersProvider.invoke(config)
        val requestHandlerHolder = RequestHandlerHolder(config, options)
        val partialContext = connection.getSection(sectionIndex).toPartialContext()
        val ctx = if (isEarlier) partialContext.earlier else partialContext.later
        if (ctx == null) {
            // Thrown when the section has no context in the requested direction, for example no
            // earlier context while isEarlier is true.
            throw UnsupportedFeatureException("Partial search not possible for this consection", null)
        }
        val inputBuilder = PartialSearchInputBuilder()
        inputBuilder.context = ctx
        inputBuilder.index = index
        val psInput = PartialSearchInput(inputBuilder, 2)
        // One shared empty list fills every list-valued filter below.
        val empty: List<Nothing> = emptyList()
        val transferPreference = TransferPreference.STD
        val request = PartialSearchRequest()
        request.psInput = psInput
        request.antiViaLocL = empty
        request.regionFilter = null
        request.gisFltrL = empty
        request.gisLocL = empty
        request.gisPrefLocL = empty
        request.jnyFltrL = empty
        request.prefLocL = empty
        // Emptied here, then replaced after the handler has run.
        request.psOutReconL = empty
        request.psRetReconL = empty
        request.sectionFilter = null
        request.viaLocL = empty
        request.ticketFilter = null
        request.reserved = null
        request.extraFilter = null
        request.rtFilter = null
        // Same value as the default passed with CMZEProperty further down.
        request.maxTravelTime = 720
        request.minTravelTime = 0
        request.transferPreference = transferPreference
        request.withAlternatives = false
        request.withRoutes = false
        request.maxAlternatives = 0
        request.withSuggestions = false
        request.withTransfers = false
        request.withBikes = false
        request.withTaxis = false
        request.withWalking = false
        request.withCarSharing = false
        request.withDelays = false
        request.withRealtime = false
        request.withPrices = false
        request.withSeats = false
        request.withTickets = true
        request.withCoordinates = false
        request.maxResults = 1000
        request.minChanges = -1
        request.maxChanges = -1
        request.withMessages = false
        request.timeFilter = null
        request.ticketIds = null
        request.maxTripDuration = -1
        request.withPassLists = false
        // The same 27 identifiers go to this call and the next five. Keep the six lists in step
        // when adding or removing one.
        Lookups.createDelegateNoOwner(AndroidEndPropertyRef(request),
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
        Lookups.createDelegateNoOwner(BfAndroidStartProperty2(request),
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
        Lookups.createDelegateNoOwner(BfIosEndProperty(request),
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
        Lookups.createDelegateNoOwner(BfIosStartProperty2(request),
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
        // Unlike the calls above, this passes a default value (720) along with the property and
        // the identifiers.
        Lookups.createDelegate(720,
            CMZEProperty(request),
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
            CTfsPropertyReference(request),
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
        // This boolean property has its own identifier list, separate from the shared one above.
        Lookups.createDelegate(false, BooleanOptionPropertyReference(request),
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
        Lookups.createDelegateNoOwner(DistributionChannelReference(request),
            "RMV.10",
            "RMV.11",
            "RMV.12")
        // Runs before psOutReconL is assigned, so the legs set on the next lines override anything
        // the handler wrote there.
        requestHandlerHolder.handler.send(null, request)
        // The legs come from the connection's reconstruction key, not from the config passed in.
        val reconLegs = createRequests(ConnectionRequest2.factory.create(connection.reconstructionKey), false)
        request.psOutReconL = reconLegs
        val requestType = GeoFeatureRequestType.PARTIAL_SEARCH
        val requestConfig = buildRequestInfo(options)
        val requests = arrayOf(ServiceRequest(request, requestType, requestConfig))
        val result = requestAll(requests)
        // May throw before parsing starts. Parsing itself runs on the IO dispatcher.
        checkResult(result)
        return withContext(Dispatchers2.IO) { ParseResultSuspendLambda(result)() }
    }

    /**
     * Rebuilds one connection from a storage id or from reconstruction legs, and returns null when
     * the response holds none.
     */
    suspend fun reconstructJourney(config: ConnectionRequest2, includeAll: Boolean, dataView: DataView?): Connection? {
        val connectionId = config.connectionId
        val storageId = config.storageId
        // At least one id is required. An empty storageId with a null connectionId still passes
        // and falls through to building legs.
        if (connectionId == null && storageId == null) {
            throw IllegalArgumentException("parameter may not be null")
        }
        val reconRequest = ReconstructionRequest(
            2127527903,
            true,
            true,
            true
        )
        // A non-empty storageId takes precedence; the legs are built only when it is null or
        // empty.
        if (storageId != null && storageId.length != 0) {
            reconRequest.storageId = storageId
        } else {
            val reconLegs = createRequests(config, includeAll)
            reconRequest.outReconL = reconLegs
        }
        val request = buildRequest(
            ServiceRequest(
                reconRequest,
                GeoFeatureRequestType.RECONSTRUCTION
            )
        )
        // When given, the data view's group, subgroup and view ids are copied onto the built
        // request.
        if (dataView != null) {
            request.graphId = dataView.groupId
            request.subGraphId = dataView.subGroupId
            request.viewId = dataView.id
        }
        val result = sendRequest(request)
        checkResult(result)
        // A missing entry, a result of another type, or an empty outConL all end in null. Only the
        // first connection is used.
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
                val now = DateTimeUtils.now()
                connection = ConnectionFactory.createConnection(reconstruction.fpB, reconstruction.fpE, firstConnection, common, reconstruction.outGlobMsgL, true, now)
            }
        }
        return connection
    }

    /**
     * A trip search by hash is used in ALTERNATIVES mode, or when neither connectionId nor journey
     * is set. Otherwise a search-on-trip request is built.
     */
    suspend fun findConnections(config: ConnectionRequest2, hash: String): Any? {
        val request = if (config.mode == ConnectionRequest2.RequestMode.ALTERNATIVES || config.connectionId == null && config.journey == null) {
            searchTripByHash(config, hash)
        } else {
            searchJourneyRequest(config)
        }
        val requests = arrayOf(request)
        val result = requestAll(requests)
        checkResult(result)
        return withContext(Dispatchers2.IO) { ParseResultSuspendLambda(result)() }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * The readiness flag comes from the options; the first argument is a fixed value.
         */
        fun buildRequestInfo(options: RequestFilterSource): HCIRequestConfig {
            return HCIRequestConfig(32763, options.isReady())
        }
    }
}
