package talnolor

import de.talnolor.hci.model.HCILocationType

/** The same conversions under the names the mappers of the HCI results call them by. */
typealias LocationMapper = LocationConverter
typealias HciLocationConverter = LocationConverter

/**
 * Converts between the locations of the HCI model and the app's [Location]: name, kind,
 * coordinate, ids, products and main mast (an index into the result's common location list).
 */
object LocationConverter {

    @JvmStatic
    fun toLocation(location: HciLocation, common: HciCommon?): Location = toLocation(location, common, 0)

    private fun toLocation(location: HciLocation, common: HciCommon?, depth: Int): Location {
        val mast = location.mastLocX?.takeIf { depth == 0 }?.let { common?.locL?.getOrNull(it) }
        return Location(
            name = location.name ?: "",
            type = toLocationType(location.type),
            geoPoint = location.coordinate?.let { GeoPoint(it.y, it.x) },
            extId = location.extId,
            distance = location.distance,
            remoteId = location.lid,
            productMask = if (location.productClass >= 0) ProductMask(location.productClass) else ProductMask.DEFAULT,
            description = location.description,
            isFavorable = location.isFavorable,
            mainMast = mast?.let { toLocation(it, common, depth + 1) },
        )
    }

    /** The location as an HCI request names it: by its HCI id where it has one, else by its kind and place. */
    @JvmStatic
    fun toHciLocation(location: Location): HciLocation = HciLocation().apply {
        name = location.name.ifEmpty { null }
        type = toHciType(location.type)
        lid = location.remoteId
        extId = location.extId
        coordinate = location.geoPoint?.let { Coordinate(it.longitudeE6, it.latitudeE6) }
    }

    /** The locations of a location answer (location match, nearby search), in the server's order. */
    @JvmStatic
    fun toLocations(response: ServiceResponse, useMasts: Boolean): List<Location> =
        response.svcResL.flatMap { frame ->
            when (val res = frame.res) {
                is LocMatchResult -> res.match?.locL.orEmpty().map { toLocation(it, res.common) }
                is LocGeoPosResult -> res.locL.map { toLocation(it, res.common) }
                else -> emptyList()
            }
        }.map { if (useMasts) it.mainMast ?: it else it }.distinct()

    /**
     * The location asked for, filled with the details of the server's answer: its coordinate, ids,
     * products, description and main mast; name and kind stay the asked location's.
     */
    @JvmStatic
    fun fillLocation(location: HciLocation, common: HciCommon?, current: Location, locExclude: Boolean): Location {
        val details = toLocation(location, common)
        return current.copy(
            geoPoint = details.geoPoint ?: current.geoPoint,
            extId = details.extId ?: current.extId,
            remoteId = details.remoteId ?: current.remoteId,
            productMask = details.productMask,
            products = location.pRefL.mapNotNull { common?.prodL?.getOrNull(it) }.map { toProduct(it, common!!) },
            description = details.description ?: current.description,
            mainMast = details.mainMast ?: current.mainMast,
            hasDetails = true,
        )
    }

    /**
     * A product of the answer's product list as a line of the location: its name, line and line id, class, icon (its long text the name), messages and statistics.
     * It and [toStatistics] mirror SourceCopier.toSectionModel (left out: ImageMapper, MessageMapper and FlagReader are in no file) in this version's names.
     */
    private fun toProduct(item: ProductItem, common: HciCommon): LocationProduct = LocationProduct(
        name = item.name,
        icon = toProductIcon(item, common),
        lineId = item.details?.lineId,
        line = item.details?.line,
        productClass = ProductMask(item.productClass),
        messages = item.messageRefs.convertMessages(common),
        statistics = item.statistics?.let { toStatistics(it, common) },
    )

    /** A product's icon from the answer's icon list, its long text the product's name. */
    fun toProductIcon(item: ProductItem, common: HciCommon): Icon =
        (item.iconIndex?.let { common.icoL.getOrNull(it) }?.let { StyleConverter.toLabelStyle(it, null, common) } ?: Icon()).copy(longText = item.name)

    /**
     * A line's statistics: its runs, those on time and those cancelled, the share on time (all of
     * them when it has no runs), and the texts and styles of its message count and punctuality icons.
     */
    private fun toStatistics(status: ProductStatus, common: HciCommon): ProductStatistics {
        val him = status.himIconCount?.let { common.icoL.getOrNull(it) }
        val rt = status.rtIconCount?.let { common.icoL.getOrNull(it) }
        return ProductStatistics(
            status.count, status.ontCount, status.cancelledCount,
            if (status.count != 0) status.ontCount * 100 / status.count else 100,
            him?.text, rt?.text,
            him?.let { StyleConverter.toLabelStyle(it, null, common) }, rt?.let { StyleConverter.toLabelStyle(it, null, common) },
        )
    }

    /** The locations of a location details answer, as the server names them now. */
    @JvmStatic
    fun getNotices(frame: ServiceResultFrame): List<Location> =
        (frame.res as? RouteResult)?.let { result -> result.locations.map { toLocation(it, result.common) } }.orEmpty()

    private fun toLocationType(type: LocationKind): LocationType = when (type) {
        HCILocationType.S, HCILocationType.SA, HCILocationType.SP, HCILocationType.SAP -> LocationType.STATION
        HCILocationType.A, HCILocationType.AP -> LocationType.ADDRESS
        HCILocationType.P -> LocationType.POI
        HCILocationType.C -> LocationType.COORDINATE
        HCILocationType.HL -> LocationType.HAILING_POINT
        HCILocationType.MCP -> LocationType.MCP
        else -> LocationType.UNKNOWN
    }

    private fun toHciType(type: LocationType): LocationKind = when (type) {
        LocationType.STATION -> HCILocationType.S
        LocationType.ADDRESS -> HCILocationType.A
        LocationType.POI -> HCILocationType.P
        LocationType.COORDINATE, LocationType.CURRENT_POS -> HCILocationType.C
        LocationType.HAILING_POINT -> HCILocationType.HL
        LocationType.MCP -> HCILocationType.MCP
        else -> HCILocationType.U
    }
}
