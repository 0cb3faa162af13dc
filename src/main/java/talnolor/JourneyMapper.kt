/*
 * Builds a GisData for one connection section by resolving indices into the shared HciCommon
 * tables. mapJourney takes the title, flags, constraints, navigation lines and messages from the
 * section's geoInfo, using empty, false or null defaults when it is absent, and gets its geo
 * points from mapGeoPoints. mapGeoPoints turns each polyline index into a GisPoint with its line
 * style and located points, resolving every index through HciUtils.getOrNull.
 */
package talnolor

fun mapJourney(connection: ConnectionSection, common: HciCommon): GisData {
    // A missing title becomes an empty string
    val geoInfo = connection.geoInfo
    val name = geoInfo?.title ?: ""

    // Both flags count as false when there is no geo info
    val sectionPolylineFlag = geoInfo != null && geoInfo.sectionPolylineFlag
    val descriptionFlag = geoInfo != null && geoInfo.descriptionFlag

    val constraints = if (geoInfo != null) {
        TripConstraints(
            geoInfo.weightLimit,
            geoInfo.heightLimit,
            geoInfo.bicycle,
            geoInfo.carrier
        )
    } else {
        TripConstraints(null, null, null, null)
    }

    // Without a polyline of its own the section takes the polylines of its child sections
    val geoPoints = geoInfo?.polyG?.let { topPolyGeo ->
        mapGeoPoints(topPolyGeo, common)
    } ?: connection.childSections.mapNotNull { section ->
        section.geoInfo?.polyG?.let { polyGeo ->
            mapGeoPoints(polyGeo, common)
        }
    }.flatten()

    // Distance, duration and segment index default to -1. The three enums are matched by name,
    // giving null when no entry has that name. A time text is turned into seconds only when
    // present.
    val routes = geoInfo?.navigationElements?.map { pnElem ->
        val icon = HciUtils.getOrNull(common.icoL, pnElem.icoX)

        NavigationLine(
            icon?.resource,
            pnElem.instruction,
            pnElem.streetName,
            pnElem.distance ?: -1,
            pnElem.duration ?: -1,
            pnElem.segmentIndex ?: -1,
            RoadTypeEnum.entries.find { enum -> enum.name == pnElem.roadType.name },
            ManoeuvreEnum.entries.find { enum -> enum.name == pnElem.manoeuvre.name },
            ManoeuvreKindEnum.entries.find { enum -> enum.name == pnElem.manoeuvreKind.name },
            pnElem.timeText?.let { parseTimeToSeconds(it) },
            MessageMapper.convertMessages(pnElem.msgL, common)
        )
    } ?: emptyList()

    // Messages of the section followed by the messages of all navigation elements
    val messages = geoInfo?.let { info ->
        val mainMessages = MessageMapper.convertMessages(info.msgL, common)

        val childMessages = info.navigationElements.flatMap { childPart ->
            MessageMapper.convertMessages(childPart.msgL, common)
        }

        mainMessages + childMessages
    } ?: emptyList()

    return GisData(
        name,
        sectionPolylineFlag,
        descriptionFlag,
        constraints,
        geoPoints,
        routes,
        messages
    )
}

/**
 * Keeps the order of polyXL and returns a new ArrayList. An index with no polyline, or a polyline
 * without a name, adds no GisPoint.
 */
fun mapGeoPoints(polyGeo: PolyGeo, common: HciCommon): ArrayList<GisPoint> {
    return polyGeo.polyXL.mapNotNullTo(ArrayList()) { pIndex ->
        val poly = HciUtils.getOrNull(common.polyL, pIndex)
        if (poly != null) {
            val pName = poly.polyName
            if (pName != null) {
                // Locations by point index; entries whose location cannot be resolved are dropped
                val pLocations = poly.polyLocations.associate { polyLoc ->
                    val location = HciUtils.getOrNull(common.locL, polyLoc.locX)
                    // With repeated pointIndex values, associate keeps the last pair before nulls
                    // are filtered, so an unresolvable later entry removes an earlier resolved
                    // one.
                    polyLoc.pointIndex to location?.let { LocationMapper.toLocation(it, common) }
                }.filterValues { it != null }.mapValues { it.value!! }

                // With no draw style at the index, the point gets a null line style.
                val drawStyle = HciUtils.getOrNull(common.lDrawStyleL, poly.lDrawStyleX)
                val lineStyle = if (drawStyle != null) {
                    StyleConverter.toLineStyle(drawStyle, common, null)
                } else {
                    null
                }

                GisPoint(lineStyle, pName, pLocations)
            } else {
                null
            }
        } else {
            null
        }
    }
}
