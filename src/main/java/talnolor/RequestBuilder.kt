/*
 * Copies a ConnectionRequest2 into a RequestData. applyTo first sets date, time and result count
 * when they are given, then branches on request mode. INTERVAL_PUSH builds journey filters, while
 * any other mode applies options and copies session, change limits and GIS walk segments.
 * filterBuilder is created at construction from the same params and handlers.
 */
package talnolor

/**
 * Fills request data from the connection request parameters.
 */
class RequestBuilder(
    val requestParams: ConnectionRequest2,
    optionsHandlers: RequestFilterSource,
    val sessionId: String?
) {

    companion object {
        /**
         * All locations go into one foot-profile GIS node, and an empty list would still give one
         * node with no entries.
         */
        @JvmStatic
        fun buildGisRequest(locations: List<Location>): List<GisNode> {
            return listOf(
                GisNode(
                    GisProfile(
                        type = GisProfileType.FOOT
                    ),
                    locations.map { GisEntry(HciLocation.from(it)) }
                )
            )
        }
    }

    val filterBuilder = RequestOptionsBuilder(requestParams, optionsHandlers)

    fun applyTo(request: RequestData) {
        // Date and time come from the same request date. Without one, the request keeps whatever
        // it already holds.
        requestParams.requestDate?.let {
            request.date = HciUtils.toHciDate(it.datePart())
            request.time = HciUtils.toHciTime(it.timePart())
        }
        // A count of zero or less leaves the request's count untouched.
        if (requestParams.resultCount > 0) {
            request.resultCount = requestParams.resultCount
        }
        if (requestParams.requestMode == ConnectionRequest2.RequestMode.INTERVAL_PUSH) {
            filterBuilder.apply {
                // Inside apply the call runs on filterBuilder, with request passed in both
                // argument positions.
                this.apply(request, request)
                // Starts from the filters already on the request, copied into a mutable list
                // before adding.
                val filters = request.journeyFilters.toMutableList()
                // Explicit filter values win; otherwise the option handlers supply the filters
                if (requestParams.filterValues.isNotEmpty()) {
                    requestParams.filterValues.forEach {
                        try {
                            // If an entry's category or type matches no enum value, first throws.
                            // The catch drops only that entry and the loop continues with the
                            // rest.
                            filters.add(
                                JourneyFilter(
                                    FilterCategory.values().first { e ->
                                        e.value() == it.category
                                    },
                                    it.index,
                                    it.meta,
                                    FilterType.values().first { e ->
                                        e.value() == it.type
                                    },
                                    it.value
                                )
                            )
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    // Handlers supply filters only when no explicit values exist, and
                    // appendFilters gets null as its second argument.
                    RequestOptionsBuilder.augmentFilters(filters, requestParams, optionsHandlers)
                    optionsHandlers.appendFilters(filters, null)
                }
                // The list is written back only at the end, replacing the request's list.
                request.journeyFilters = filters
            }
        } else {
            filterBuilder.applyOptions(request, request)
            request.searchOptions = requestParams.searchOptions
            sessionId?.let {
                request.sessionId = it
            }
            // Negative values leave the request unchanged, but zero is copied. For example,
            // maxChanges 0 is set.
            if (requestParams.maxChanges >= 0) {
                request.maxChanges = requestParams.maxChanges
            }
            if (requestParams.minChangeTime >= 0) {
                request.minChangeTime = requestParams.minChangeTime
            }
            // GIS segments are set only when locations exist for that side.
            if (requestParams.departureGisLocations.isNotEmpty()) {
                request.departureGis = buildGisRequest(requestParams.departureGisLocations)
            }
            if (requestParams.arrivalGisLocations.isNotEmpty()) {
                request.arrivalGis = buildGisRequest(requestParams.arrivalGisLocations)
            }
        }
    }

}
