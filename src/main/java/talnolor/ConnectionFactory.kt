/*
 * Converts one HciConnection and the shared HciCommon tables into a Connection. Each raw section
 * becomes either a JourneyConnectionSection, when it carries a journey, or a GisConnectionSection,
 * with its stop sequence, messages and ratings resolved through the mapper objects.
 * Connection-wide values come next: score, tariff, date, transport mode, cancellation status and
 * support levels. The mode is read from the already-built sections, so sections must be mapped
 * first. Segment.createConnectionAt feeds a segment's request data and common tables into the same
 * path.
 */
package talnolor

import kotlinx.datetime.Instant

@Suppress("ComplexMethod")
fun createConnection(
    requestId: String,
    responseId: String,
    pm: HciConnection,
    cm: HciCommon,
    conContext: List<HciMessage>,
    duplicateLocations: Boolean,
    wn: Instant
): Connection {
    // Context messages are added before the connection's own messages, so they come first in the
    // resulting list.
    val conMessages = mutableListOf<Message>()
    conMessages += MessageMapper.mapMessages(conContext, cm)
    conMessages += MessageMapper.mapMessages(pm.messages, cm)
    val sections = pm.sections.mapIndexed { counter, fm ->
        val section = pm.getCounterSection(counter)
        // Journey stops are used only when there are at least two of them; otherwise the list is
        // built from the non-null departure and arrival.
        val secStops = section.journey?.stops?.takeIf { it.size >= 2 }
            ?: listOfNotNull(section.departure, section.arrival)
        val stops = secStops.toMutableList()
        // Zero or one stop fails the whole connection rather than producing a degenerate stop
        // sequence.
        if (stops.size < 2) throw TalnolorException("Not enough stops defined for connection section $counter", null)
        // The section's own departure and arrival replace the first and last entries; for example,
        // a 5-stop journey keeps its 3 middle stops and takes its ends from the section.
        section.departure?.apply { stops[0] = this }
        section.arrival?.apply { stops[stops.size - 1] = this }
        val stopSequence = StopSequenceMapper.create(section.journey, cm, requestId, responseId, pm.date, stops)

        val journey = fm.journey
        val context = PartialSearchContext(HciUtils.getDisplayName(fm, true), HciUtils.getDisplayName(fm, false))

        val connectionType = when (fm.type) {
            SectionType.JNY -> ConnectionSectionType.JOURNEY
            SectionType.TRF -> ConnectionSectionType.TRANSFER
            SectionType.WALK -> ConnectionSectionType.WALK
            SectionType.BIKE -> ConnectionSectionType.BIKE
            SectionType.KISSRIDE -> ConnectionSectionType.KISSRIDE
            SectionType.PARKRIDE -> ConnectionSectionType.PARKRIDE
            SectionType.TAXI -> ConnectionSectionType.TAXI
            SectionType.TETA -> ConnectionSectionType.TETA
            SectionType.DEVIATION -> ConnectionSectionType.DEVIATION
            SectionType.CHECKIN -> ConnectionSectionType.CHECKIN
            SectionType.CHECKOUT -> ConnectionSectionType.CHECKOUT
            else -> ConnectionSectionType.UNKNOWN
        }

        // This list of mapped messages is passed on as passengerTypes in both branches below.
        val passengerTypes = MessageMapper.mapMessages(fm.messages, cm)

        if (journey != null) {
            val jny = Journey2Mapper.create(journey, cm)
            JourneyConnectionSection(
                jny.copy(
                    status = when {
                        // A departure or an arrival that is explicitly out of service cancels the
                        // section; a missing departure or arrival leaves it IN_TIME.
                        fm.departure?.departureInService == false -> EventStatus.CANCEL
                        fm.arrival?.arrivalInService == false -> EventStatus.CANCEL
                        else -> EventStatus.IN_TIME
                    }
                ),
                connectionSectionType = connectionType,
                stopSequence = stopSequence,
                bookingStatus = journey.bookingStatus ?: -1,
                bookingFee = journey.bookingFee?.let { HciValueParser.parseInt(it) },
                waitingTimeSeconds = journey.waitingTime * 60,
                // the primary rating falls back to the secondary one when it is 0
                changeRating = when (journey.changeRating.takeIf { it != 0 } ?: journey.fallbackChangeRating) {
                    // A primary rating of 0 with a fallback of 4 resolves to UNLIKELY; both values
                    // at 0 give NO_INFO.
                    0 -> ChangeRating.NO_INFO
                    1 -> ChangeRating.GUARANTEED
                    2 -> ChangeRating.REACHABLE
                    3 -> ChangeRating.NO_INFO
                    4 -> ChangeRating.UNLIKELY
                    5 -> ChangeRating.IMPOSSIBLE
                    else -> ChangeRating.NO_INFO
                },
                passengerTypes = passengerTypes,
                pricesStatus = jny.hasPrices,
                _talnolorTag = fm.info?.talnolorTag,
                key = fm.key,
                context = context,
                valid = fm.isValid,
                numPassStops = journey.showPassStops,
                disabledCapacityHints = journey.hasDisabledCapacityHints()
            )
        } else {
            // Sections without a journey are mapped from their gis data; every gis field below
            // tolerates a null gis.
            val fullLocations = GisMapper.map(fm, cm)

            val gis = fm.gis
            val loc = fm.info

            // Indoor is true only when some referenced remark has type A and the code "indoor" in
            // any letter case; a null gis or index list gives false.
            val indoor = gis?.remarkIndices?.any {
                HciUtils.getOrNull(cm.remarks, it)?.run { type == InfoTextType.A && "indoor".equals(code, true) } == true
            } == true

            val occupancyLevel = gis?.occupancyLevel
            // The primary value takes precedence, and the fallback is parsed only when the primary
            // is null.
            val occupancyColor = (gis?.value ?: gis?.fallbackValue)?.let { HciValueParser.parseInt(it) }
            val platformColor = loc?.color?.let { HciValueParser.parseInt(it) }
            val organizationalUnitCode = HciUtils.getOrNull(cm.operators, gis?.operatorIndex)?.let { OperatorMapper.map(it, cm) }
            // An unresolvable product index yields an empty StyledProduct, so both product fields
            // always hold a value.
            val coloredLine =
                HciUtils.getOrNull(cm.products, gis?.productIndex)
                    ?.let { StyledLineMapper.mapProduct(it, cm, HciUtils.getOrNull(cm.operators, gis?.operatorIndex)) }
                    ?: StyledProduct()
            val accessibleLine =
                HciUtils.getOrNull(cm.products, gis?.accessibleProductIndex)
                    ?.let { StyledLineMapper.mapProduct(it, cm, HciUtils.getOrNull(cm.operators, gis?.operatorIndex)) }
                    ?: StyledProduct()

            GisConnectionSection(
                operatorProductCode = organizationalUnitCode?.code,
                connectionSectionType = connectionType,
                operator = organizationalUnitCode?.icon ?: Icon(),
                coloredProduct = coloredLine,
                accessibleProduct = accessibleLine,
                stopSequence = stopSequence,
                bookingStatus = occupancyLevel ?: -1,
                bookingFee = occupancyColor,
                disabledCapacity = null,
                platformColor = platformColor,
                passengerTypes = passengerTypes,
                gisInfo = fullLocations,
                _talnolorTag = fm.info?.talnolorTag,
                key = fm.key,
                context = context,
                valid = fm.isValid,
                indoor = indoor,
                trafficInformation = gis?.run {
                    // Traffic data comes from TRAF messages on the gis and on all of its parts;
                    // message indices that resolve to no him message are dropped.
                    val listL = mutableListOf<Location>()
                    val listGp = mutableListOf<GisPoint>()
                    (messages + parts
                        .flatMap { it.messages }).filter { it.type == HciMessageType.TRAF }
                        .mapNotNull { HciUtils.getOrNull(cm.himMessages, it.himIndex) }.forEach { message ->
                            HciUtils.getOrNull(cm.locations, message.locationIndex)?.let { loc ->
                                LocationMapper.mapLocation(loc, cm).let {
                                    // A message name, when present, replaces the id of the mapped
                                    // location.
                                    listL += if (message.name != null) {
                                        it.copy(id = message.name)
                                    } else it
                                }
                            }

                            // The icon colour, when there is one, overrides the product colour of
                            // every geometry point.
                            val color = HciUtils.getOrNull(cm.icons, message.iconIndex)?.color
                                ?.let { StyledLineMapper.mapColor(it) }
                            message.geometry?.let { geometry ->
                                GisMapper.mapGeometry(geometry, cm).map { point ->
                                    GisPoint(
                                        point.points,
                                        if (color != null) point.product?.copy(color = color) else point.product
                                    )
                                }
                            }?.apply {
                                // Clearing first means listGp ends up holding only the geometry of
                                // the last message that had one, while locations accumulate across
                                // messages.
                                listGp.clear()
                                listGp += this
                            }
                        }

                    // When neither points nor locations were found, trafficInformation stays null
                    // instead of holding an empty object.
                    if (listGp.isEmpty() && listL.isEmpty()) null else TrafficInformation(
                        listGp,
                        listL
                    )
                }
            )
        }
    }

    val score = pm.score
    // A missing score gives a null level and a value of -1.0.
    val connectionScore = ConnectionScore(score?.level, score?.value ?: -1.0)
    val reconstructionContext = pm.recon?.context
    // hasAlternative is checked first, so a connection with both flags set counts as
    // HAS_ALTERNATIVE.
    val alternativeStatus = when {
        pm.hasAlternative -> AlternativeStatus.HAS_ALTERNATIVE
        pm.isAlternative -> AlternativeStatus.IS_ALTERNATIVE
        else -> AlternativeStatus.NO_ALTERNATIVE
    }
    val tariff = pm.tariff?.let { TariffMapper.map(it, pm.fares, reconstructionContext, cm) }
    // A missing date throws here, so the date is a precondition.
    val date = HciValueParser.parseDate(pm.date!!)
    val duration = pm.duration?.let { HciValueParser.parseInt(it) }
    // Minutes become seconds, and negative results become null; for example, -1 gives -60, which
    // becomes null.
    val minChangeTime = (pm.minChangeTime * 60).takeIf { it >= 0 }
    val changeCount = pm.changeCount ?: 0
    val tripSearch = TripSearchMapper.map(pm.searchContext, requestId, responseId, -1, -1)
    // An empty id is treated the same as a missing one.
    val connectionId = pm.connectionId?.takeIf { it.isNotEmpty() }

    // the transport mode is derived from the type ordinals of the first and last section
    val mode = if (sections.size == 1) {
        when (sections.first().type.ordinal) {
            2 -> ConnectionMode.WALKONLY
            4 -> ConnectionMode.BIKEONLY
            5, 7, 8 -> ConnectionMode.CARONLY
            else -> ConnectionMode.UNKNOWN
        }
    } else if (sections.first().isPublicTransport() && sections.last().isPublicTransport()) {
        ConnectionMode.WITHWALK
    } else {
        // Only the first and last sections are inspected; if one sets a car flag and the other a
        // bike flag, WITHCAR wins.
        var withCar = false
        var withBike = false
        when (sections.first().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when (sections.last().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when {
            withCar -> ConnectionMode.WITHCAR
            withBike -> ConnectionMode.WITHBIKE
            else -> ConnectionMode.WITHWALK
        }
    }

    val rank = pm.rank ?: -1

    // Only JNY sections count, and a cancellation takes precedence over a journey that is
    // unreachable.
    val status = when {
        pm.sections.any {
            it.type == SectionType.JNY && (it.journey?.isCancelled == true ||
                it.departure?.departureCancelled == true ||
                it.arrival?.arrivalCancelled == true)
        } -> EventStatus.CANCEL
        pm.sections.any {
            it.type == SectionType.JNY && it.journey?.let { jny -> !jny.isReachable } == true
        } -> EventStatus.TOO_LATE
        else -> EventStatus.IN_TIME
    }

    // Unlisted codes, including 0 and 3, map to NO_INFO.
    val changeRating = when (pm.changeRating) {
        1 -> ChangeRating.GUARANTEED
        2 -> ChangeRating.REACHABLE
        4 -> ChangeRating.UNLIKELY
        5 -> ChangeRating.IMPOSSIBLE
        else -> ChangeRating.NO_INFO
    }

    // Any other value, including null, maps to NO.
    val availability = when (pm.availability) {
        HciAvailability.F -> SupportLevel.YES
        HciAvailability.P -> SupportLevel.PARTIAL
        else -> SupportLevel.NO
    }

    val reservability = when (pm.reservability) {
        HciReservability.F -> SupportLevel.YES
        HciReservability.P -> SupportLevel.PARTIAL
        else -> SupportLevel.NO
    }

    val highlighted = pm.highlighted
    // The hidden flag is inverted into visibility.
    val visible = !pm.isHidden
    val connectionStops = pm.stops.map { StopMapper.map(it, cm, false) }

    return Connection(
        date,
        sections,
        duration,
        pm.position,
        minChangeTime,
        changeCount,
        tripSearch,
        connectionScore,
        connectionId,
        mode,
        reconstructionContext,
        rank,
        status,
        alternativeStatus,
        changeRating,
        availability,
        reservability,
        tariff,
        highlighted,
        pm.label,
        pm.description,
        duplicateLocations,
        visible,
        duplicateLocations,
        connectionStops,
        wn,
        conMessages
    )
}

/**
 * An out-of-range index throws a TalnolorException instead of returning null.
 */
private fun HciConnection.getCounterSection(counter: Int) =
    HciUtils.getOrNull(sections, counter)
        ?: throw TalnolorException("Illegal connection section $counter", null)

/**
 * Builds the connection at index i from this segment's ids, common tables and context;
 * duplicateLocations is always false here, and a null common throws.
 */
fun Segment.createConnectionAt(i: Int): Connection = createConnection(
    requestId,
    responseId,
    connections[i],
    common!!,
    context,
    false,
    toTimestamp2()
)
