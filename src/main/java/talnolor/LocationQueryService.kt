/*
 * Builds location requests for the server: geo-position, detail, match, search and by-id queries.
 * It sends them through the inherited requestSingle, buildRequest and sendRequest helpers and
 * turns the answers into Location lists with LocationMapper or LocationConverter. The companion's
 * builders are layered: createRequest sets the search area and zoom, buildBaseRequest adds date
 * and time, and buildAttributeRequest turns that into a POI-only request. queryNearbyStops can
 * batch several such requests into one call. Feature flags decide the tariff list, the default
 * result limit and whether a search sends a position.
 */
package talnolor

import de.talnolor.data.request.location.XModeQueryType

import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json

import io.ktor.client.HttpClient

import org.json.JSONObject

class LocationQueryService(config: ServerConfig, client: HttpClient) : TalnolorClient(config, client) {

    /**
     * Asks for event locations over the whole world for one day. Coordinates are in millionths of
     * a degree with longitude first, so ±180000000 and ±90000000 span every longitude and
     * latitude. A result of another type yields null.
     */
    @Throws(TalnolorException::class)
    suspend fun fetchEventGeoPosition(date: LocalDate): TalnolorResult<EventLocGeoPosResult>? {
        // Bounding box covering the whole world
        val rect = Rect(
            Coordinate(-180000000, -90000000),
            Coordinate(180000000, 90000000)
        )

        val request = EventLocGeoPos().apply {
            this.rect = rect
            this.date = HciUtils.formatLocalDate(date)
        }

        val result = requestSingle(request, ServiceMethod.EVENT_LOC_GEO_POS).res as? EventLocGeoPosResult
        return result?.let(::TalnolorResult)
    }

    /**
     * Returns null when the status is not OK, the result is not a RouteResult or it holds no
     * locations. Otherwise only the first answered location is filled in against the current one.
     */
    suspend fun fetchLocationDetails(current: Location, tariffLimit: Int?, locExclude: Boolean): Location? {
        val locationParams = listOf(LocationConverter.toHciLocation(current))
        // The fourth argument asks for tariff lists unless the flag reads exactly "OFF"; a missing
        // flag value counts as on.
        val request = LocDetailsRequest(
            locationParams,
            false,
            false,
            "OFF" != FeatureFlags.settings.getString("LOCATIONINFO_TARIFF_LIST_MODE")
        ).apply {
            // Without a tariffLimit the request keeps the value it was built with.
            if (tariffLimit != null) {
                this.tariffLimit = tariffLimit
            }
        }

        val response = requestSingle(request, ServiceMethod.LOC_DETAILS)

        return response
            .takeIf { it.err === StatusCode.OK }
            ?.let { it.res as? RouteResult }
            ?.let { result ->
                result.locations.takeIf { it.isNotEmpty() }
                    ?.let { LocationMapper.fillLocation(it.first(), result.common, current, locExclude) }
            }
    }

    /**
     * Collects POI requests and a stop request, depending on locatingType, and sends them all in
     * one batch whose combined answer is mapped to locations.
     */
    suspend fun queryNearbyStops(params: TalnolorLocationGeoPosRequestParams): List<Location> {
        val requests = ArrayList<ServiceRequest>()

        // Locating type 4 requests POIs, 2 requests stops, 6 requests both
        if (params.locatingType == 4 || params.locatingType - 4 == 2) {
            // Both branches run when locatingType is 6, since 6 - 4 == 2. For example, type 6 with
            // one meta filter and one other filter gives two POI requests plus one stop request.
            val requestList: ArrayList<ServiceRequest> = arrayListOf()
            val attributeFilters = mutableListOf<LocType>()
            val regularFilters = mutableListOf<LocType>()

            // A category without a filter text becomes a plain ATTRP include filter. A category
            // with one is decoded as a JSON LocType.
            for (category in params.poiCategories) {
                val param = params.poiCategoriesToFilterText[category]
                if (param == null) {
                    regularFilters += LocType(type = FilterType.ATTRP, mode = FilterMode.INC, value = category)
                } else {
                    try {
                        // Passing the text through JSONObject rejects anything that is not a JSON
                        // object before decoding. Any failure drops only that category.
                        val json = JSONObject(param).toString()
                        val filter = Json.decodeFromString(LocType.serializer(), json)
                        // META filters are kept apart because each one is sent in a request of its
                        // own.
                        if (filter.type == FilterType.META) {
                            attributeFilters += filter
                        } else {
                            regularFilters += filter
                        }
                    } catch (e: Exception) {
                        // Filter definitions that cannot be parsed are skipped
                    }
                }
            }

            // Every meta filter gets a fresh attribute request, so two meta filters mean two
            // separate POI requests.
            for (meta in attributeFilters) {
                val pArr = buildAttributeRequest(params)
                pArr.locFltrL += meta
                requestList += ServiceRequest(pArr, ServiceMethod.LOC_GEO_POS)
            }

            // The combined request is added when there are other filters, or when there are no
            // meta filters at all, so a POI search still runs without category filters. With only
            // meta filters it is left out.
            if (attributeFilters.size == 0 || regularFilters.size > 0) {
                val pArr = buildAttributeRequest(params)
                pArr.locFltrL += regularFilters
                requestList += ServiceRequest(pArr, ServiceMethod.LOC_GEO_POS)
            }

            requests.addAll(requestList)
        }

        if (params.locatingType == 2 || params.locatingType - 4 == 2) {
            val request = buildBaseRequest(params)
            // The base filters are copied, extended and assigned back, so the stop filters follow
            // whatever the base request set.
            val locFilters = ArrayList(request.locFltrL)

            // The product mask is sent as its numeric value in text form.
            params.productMask?.let { mask ->
                locFilters += LocType(type = FilterType.PROD, mode = FilterMode.INC, value = mask.value.toString())
            }

            locFilters += params.stationAttributeFilter.map { attr ->
                LocType(type = FilterType.ATTRL, mode = FilterMode.INC, value = attr)
            }

            // Meta filters are added without a mode, unlike the include filters above.
            locFilters += params.stationMetaFilter.map { mode ->
                LocType(type = FilterType.META, value = mode)
            }

            request.locFltrL = locFilters

            // A non-positive maxLocations leaves maxLoc unset.
            if (params.maxLocations > 0) {
                request.maxLoc = params.maxLocations
            }

            // This request asks for stops only; POIs come from the requests built above.
            request.getStops = true
            request.getPOIs = false

            requests += ServiceRequest(request, ServiceMethod.LOC_GEO_POS)
        }

        // All collected requests go out as one call. With a locatingType other than 2, 4 or 6, no
        // sub-request is built. Graph, subgraph and view ids are copied only when present.
        return buildRequest(*requests.toTypedArray()).apply {
            params.graphId?.let { graphId = it }
            params.subGraphId?.let { subGraphId = it }
            params.viewId?.let { viewId = it }
        }
            .let { sendRequest(it) }
            .let { LocationMapper.toLocations(it, params.useMasts) }
    }

    /**
     * Searches the area by the text tag with a single geo-position request; a negative zoom leaves
     * the zoom unset. Masts are not used when mapping the answer.
     */
    suspend fun fetchStopBoard(tag: String, zoom: Int, searchArea: LocationSelector): List<Location> {
        val request = createRequest(zoom, searchArea)
            .apply { query = tag }.let {
                val serviceRequests =
                    arrayOf(ServiceRequest(it, ServiceMethod.LOC_GEO_POS))
                buildRequest(*serviceRequests)
            }.let { sendRequest(it) }


        return LocationMapper.toLocations(request, false)
    }

    suspend fun searchLocations(params: LocationMatchRequest): List<Location> {
        // Roles 100, 200 and 300 map to search fields S, D and V; any other role falls back to S.
        val hilevel = when (params.role) {
            100 -> SearchField.S
            200 -> SearchField.D
            300 -> SearchField.V
            else -> SearchField.S
        }

        val typeValue = mutableListOf<LocType>()

        // An attribute filter is only added when given. Its type is the FilterType whose key
        // equals typeFilter, ATTRL when typeFilter is null, and an unknown key throws
        // IllegalArgumentException.
        params.attributeFilter?.let {
            val typeName = params.typeFilter
            typeValue += LocType(
                type = typeName?.let { (FilterType.values().find { filter -> filter.key == it } ?: throw IllegalArgumentException("Illegal value: $it")) }
                    ?: FilterType.ATTRL, mode = FilterMode.INC, value = it)
        }

        params.productMask?.let {
            typeValue += LocType(type = FilterType.PROD, mode = FilterMode.INC, value = it.value.toString())
        }

        val location = LocationConverter.toHciLocation(params.location)
        // Without a positive limit the count comes from LOCATION_SEARCH_MAX_RESULT_COUNT, or 25
        // when that is unset.
        val maxLocations = if (params.maxLocations > 0) params.maxLocations else FeatureFlags.settings.properties.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25)

        val input = LocSearchInput.create(location, hilevel, typeValue, maxLocations)
        val matchRequest = LocMatchRequest.create(input, DataTypes.GS)

        return buildRequest(ServiceRequest(matchRequest, ServiceMethod.LOC_MATCH)).apply {
            // The perimeter coordinate and its accuracy go into the header position only while
            // this flag is on, and it is on by default.
            if (FeatureFlags.settings.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
                params.perimeterFilterCoordinate?.let {
                    val locParam = HciUtils.toLocationParam(it)
                    locParam.accuracy = params.perimeterFilterCoordinateAccuracy
                    header.position = locParam
                }
            }
        }.let { sendRequest(it) }.let { LocationMapper.toLocations(it, false) }
    }

    suspend fun fetchLocationsById(locationIds: Map<String?, Location?>): List<Location> {
        val locations = ArrayList<HciLocation>()

        // An entry is used only if both its key and its remote id are non-null; the key becomes
        // the name and the remote id the extId.
        locationIds.forEach { (key, value) ->
            val remoteId = value?.remoteId
            val location = if (key != null && remoteId != null) {
                HciLocation(
                    name = key,
                    extId = remoteId
                )
            } else {
                null
            }

            if (location != null)
                locations.add(location)
        }

        // When no entry qualifies, this throws REQUEST_INVALID before any request is sent.
        if (locations.isEmpty()) {
            throw TalnolorException(RequestError.ErrorCode.REQUEST_INVALID, "no locations given")
        }

        val request = LocDetailsRequest(
            locations,
            true,
            true,
            false
        )

        // The single answer is mapped by LocationMapper.getNotices.
        return LocationMapper.getNotices(requestSingle(request, ServiceMethod.LOC_DETAILS))
    }

    /**
     * The stored locations, by their request keys, looked up again by their ids (locations without
     * one are not asked for), each with its state ([revitalizedLocation]): the answer gives a
     * location under the key (eteId) it was asked with, and lacks one the server no longer knows.
     */
    suspend fun revitalizeLocations(locations: Map<String, Location>): List<RevitalizedLocation> {
        val asked = locations.filterValues { it.extId != null }
        // When no location has an extId, no request is sent.
        if (asked.isEmpty()) return emptyList()
        val request = LocDetailsRequest(asked.map { (key, location) ->
            HciLocation(name = location.name, extId = location.extId, eteId = key)
        })
        // A non-OK status or a non-RouteResult answer throws HciException, so a failed lookup is
        // not read as every location being unknown.
        val result = requestSingle(request, ServiceMethod.LOC_DETAILS)
            .takeIf { it.err === StatusCode.OK }?.res as? RouteResult
            ?: throw HciException("No location details answered for the revitalization.")
        return asked.map { (key, stored) ->
            val answered = result.locations.firstOrNull { it.eteId == key }
            revitalizedLocation(key, stored, answered?.let { LocationConverter.toLocation(it, result.common) })
        }
    }

    suspend fun searchNearbyLocations(maxLocations: Int, onlyRoot: Boolean): List<Location> {
        // Sends no filters and no search word; maxLoc is only set for a positive limit.
        val request = LocSearchRequest(
            emptyList(),
            false,
            true,
            onlyRoot,
            null
        ).apply { if (maxLocations > 0) maxLoc = maxLocations }

        return buildRequest(ServiceRequest(request, ServiceMethod.LOC_SEARCH)).let { sendRequest(it) }
            .let { LocationMapper.toLocations(it, false) }
    }

    suspend fun searchMetaLocations(type: XModeQueryType, searchWord: String): List<Location> {
        // A single META filter named by the query type's string form narrows the search for the
        // word.
        val locFltrL = listOf(LocType(type = FilterType.META, value = type.toString()))
        val request = LocSearchRequest(
            locFltrL,
            true,
            false,
            false,
            searchWord
        )

        return buildRequest(ServiceRequest(request, ServiceMethod.LOC_SEARCH)).let { sendRequest(it) }
            .let { LocationMapper.toLocations(it, false) }
    }

    companion object {
        /**
         * Turns a fresh base request into a POI-only one and appends one ATTRL include filter per
         * POI attribute to the filters already set. queryNearbyStops calls it anew for each
         * request, so every request owns its own filter list.
         */
        @JvmStatic
        fun buildAttributeRequest(params: TalnolorLocationGeoPosRequestParams): LocGeoPosRequest =
                buildBaseRequest(params)
                .apply {
                    getStops = false
                    getPOIs = true

                    if (params.maxLocations > 0) {
                        maxLoc = params.maxLocations
                    }

                    locFltrL += params.poiAttributeFilter.map { attr ->
                        LocType(type = FilterType.ATTRL, mode = FilterMode.INC, value = attr)
                    }
                }

        /**
         * Creates a location request instance for the provided search area, in a specific zoom level.
         *
         * @param zoom The intended zoom level, or -1 if this is not to be considered in the request.
         * @param selector The search area to look into.
         * @return An instance of `LocGeoPosRequest` that represents the given parameters.
         */
        @JvmStatic
        fun createRequest(zoom: Int, selector: LocationSelector): LocGeoPosRequest = LocGeoPosRequest().apply {
            // A bounding box sets rect, and a center sets centerCrd or ring. Any other selector,
            // or a center without a geo point, sets no area.
            when (selector) {
                is TalnolorSearchAreaBoundingBox -> {
                    rect = Rect(
                        Coordinate(selector.lowerLeftBorder.longitudeE6, selector.lowerLeftBorder.latitudeE6),
                        Coordinate(selector.upperRightBorder.longitudeE6, selector.upperRightBorder.latitudeE6)
                    )
                }
                is LocationSearchAreaCenter -> {
                    selector.location.geoPoint?.let { geoPoint ->
                        val locationParam = HciUtils.toLocationParam(geoPoint).apply {
                            accuracy = selector.location.accuracyInMeters
                        }

                        // Radius -1 marks "no radius". When maxRadius is 0 that mark stays and
                        // only centerCrd is sent; otherwise the ring is sent, e.g. maxRadius 500
                        // gives a ring of radius 500 with interval 0.
                        Ring().apply {
                            center = locationParam
                            radius = -1
                            interval = 0

                            if (selector.maxRadius != 0) {
                                radius = selector.maxRadius
                            }
                        }.let { ring ->
                            if (ring.radius == -1) {
                                centerCrd = locationParam
                            } else {
                                this.ring = ring
                            }
                        }
                    }
                }
            }

            // Set the zoom level!
            if (zoom >= 0) {
                this.zoom = zoom
            }
        }

        /**
         * Creates a base request instance that is used for multiple subsequent calls.
         *
         * @param params The set of base parameters that are used to create the request parameter set.
         * @return An instance of a [LocGeoPosRequest] that already contains all base parameters.
         */
        @JvmStatic
        fun buildBaseRequest(params: TalnolorLocationGeoPosRequestParams): LocGeoPosRequest {
            return createRequest(params.zoom, params.searchArea).apply {
                // Date and time are set only when params.date is present.
                params.date?.let {
                    date = HciUtils.formatLocalDate(it.date)
                    time = HciUtils.formatValue(it.time)
                }
            }
        }
    }
}
