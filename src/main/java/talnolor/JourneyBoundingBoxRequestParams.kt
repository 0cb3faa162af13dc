/*
 * Serializable parameters for a journey request limited to a geographic bounding box, with
 * optional filters by product mask, position mode, journey, connection, station id and UIC. The
 * secondary constructor takes the journey count and time window from the companion constants. The
 * primary constructor defaults maxJourneys to 0 and requires interval and intervalStep. equals,
 * hashCode and toString are written out by hand over all ten properties.
 */
package talnolor

import de.talnolor.data.GeoRect
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.journey.JourneyBoundingBoxRequestParams")
class JourneyBoundingBoxRequestParams(
        val boundingBox: GeoRect,
        val maxJourneys: Int = 0,
        val interval: Int,
        val intervalStep: Int,
        val products: ProductMask? = null,
        val zugPosMode: ZugPosMode? = null,
        val journeyFilter: Journey2? = null,
        val connectionFilter: Connection? = null,
        val stationIdFilter: String? = null,
        val uicFilter: String? = null
) {

    /**
     * Fills in MAX_JOURNEYS 256, TIME_INTERVAL 30000 and TIME_INTERVAL_STEP 5000, instead of the
     * primary constructor's maxJourneys default of 0.
     */
    constructor(
            boundingBox: GeoRect,
            products: ProductMask?,
            zugPosMode: ZugPosMode?,
            journeyFilter: Journey2?,
            connectionFilter: Connection?,
            stationIdFilter: String?,
            uicFilter: String?
    ) : this(
            boundingBox,
            MAX_JOURNEYS,
            TIME_INTERVAL,
            TIME_INTERVAL_STEP,
            products,
            zugPosMode,
            journeyFilter,
            connectionFilter,
            stationIdFilter,
            uicFilter
    )

    companion object {
        const val MAX_JOURNEYS = 256
        const val TIME_INTERVAL = 30000
        const val TIME_INTERVAL_STEP = 5000
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyBoundingBoxRequestParams) return false

        // Integer fields are compared before object fields, and the first mismatch returns false.
        if (maxJourneys != other.maxJourneys) return false
        if (interval != other.interval) return false
        if (intervalStep != other.intervalStep) return false
        if (boundingBox != other.boundingBox) return false
        if (products != other.products) return false
        if (zugPosMode != other.zugPosMode) return false
        if (journeyFilter != other.journeyFilter) return false
        if (connectionFilter != other.connectionFilter) return false
        if (stationIdFilter != other.stationIdFilter) return false
        if (uicFilter != other.uicFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boundingBox.hashCode()
        result = 31 * result + maxJourneys
        result = 31 * result + interval
        result = 31 * result + intervalStep
        // products contributes its mask integer, and 0 when it is null, as each other absent
        // property does.
        result = 31 * result + (products?.mask ?: 0)
        result = 31 * result + (zugPosMode?.hashCode() ?: 0)
        result = 31 * result + (journeyFilter?.hashCode() ?: 0)
        result = 31 * result + (connectionFilter?.hashCode() ?: 0)
        result = 31 * result + (stationIdFilter?.hashCode() ?: 0)
        result = 31 * result + (uicFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JourneyBoundingBoxRequestParams(boundingBox=$boundingBox, maxJourneys=$maxJourneys, interval=$interval, " +
                "intervalStep=$intervalStep, products=$products, zugPosMode=$zugPosMode, journeyFilter=$journeyFilter, " +
                "connectionFilter=$connectionFilter, stationIdFilter=$stationIdFilter, uicFilter=$uicFilter)"
    }
}
