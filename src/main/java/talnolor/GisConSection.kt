/*
 * Holds one individual-transport leg of a connection as serializable data, with a default for
 * every field except stops, and fills the ConSection properties from its own fields. The
 * stop-derived properties are computed from stops on each read. remarks reads the current gisData,
 * the one mutable field, so replacing gisData changes what remarks returns.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An individual-transport section of a [Connection] (walk, bike, car, transfer...): its route
 * comes as [gisData], which may be loaded later by its GIS context.
 */
@Serializable
@SerialName("de.talnolor.model.GisConSection")
data class GisConSection(
    override val name: String = "",
    override val type: ConSectionType = ConSectionType.WALK,
    override val icon: Icon = Icon(),
    val overviewStyle: StyledLine = StyledLine(),
    val detailStyle: StyledLine = StyledLine(),
    override val stops: StopSequence,
    override val durationInSeconds: Int? = null,
    override val distance: Int = -1,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    override val changeDurationInSeconds: Int? = null,
    override val messages: List<Message> = emptyList(),
    var gisData: GisData = GisData(),
    override val isSubscribable: Boolean = false,
    override val changeText: String? = null,
    override val secId: String? = null,
    override val partialSearchContext: PartialSearchContext = PartialSearchContext(null, null),
    override val isHidden: Boolean = false,
    override val isIndoor: Boolean = false,
    override val trafficInformation: TrafficInformation? = null,
) : ConSection {
    override val detailsUrl: StyledLine
        get() = overviewStyle
    override val previewUrl: StyledLine
        get() = detailStyle

    /**
     * Recomputed from stops on every read rather than stored.
     */
    override val departureLocation: Stop
        get() = firstDepartureStop(stops)

    override val arrivalLocation: Stop
        get() = firstArrivalStop(stops)

    override val sectionStops: List<ChildMessageItem>
        get() = stops

    /**
     * Reads gisData at call time, so it follows any later reassignment of the var.
     */
    override val remarks: List<GisPoint>
        get() = gisData.polylines

    override val hasJourney: Boolean
        get() = false

    init {
        // The init block runs after all constructor properties are assigned, so validateStops sees
        // the complete section.
        validateStops(this)
    }
}
