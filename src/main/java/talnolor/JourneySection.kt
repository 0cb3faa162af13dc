/*
 * Describes one journey leg of a connection as a ConSection, serialized under a fixed name. Most
 * interface members are computed on each access from the wrapped journey or the stop sequence
 * rather than stored, so they always reflect those values. Construction ends by passing the
 * finished instance to validateStops.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.JourneyConSection")
internal data class JourneySection(
    val journey: Journey,
    override val type: ConSectionType = ConSectionType.JOURNEY,
    override val stops: StopSequence,
    override val durationInSeconds: Int? = null,
    override val distance: Int = -1,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    override val changeDurationInSeconds: Int? = null,
    override val messages: List<Message> = emptyList(),
    override val isSubscribable: Boolean = false,
    override val changeText: String? = null,
    override val secId: String? = null,
    override val partialSearchContext: PartialSearchContext = PartialSearchContext(null, null),
    override val isHidden: Boolean = false,
    override val isIndoor: Boolean = false,
    override val trafficInformation: TrafficInformation? = null,
    val isRedirected: Boolean = false,
    val isApproximateDelay: Boolean = false
) : ConSection {
    override val detailsUrl: StyledLine
        get() = journey.overviewStyle
    override val previewUrl: StyledLine
        get() = journey.detailStyle

    override val departureLocation: Stop
        get() = firstDepartureStop(stops)

    override val arrivalLocation: Stop
        get() = firstArrivalStop(stops)

    override val icon: Icon
        get() = journey.product.icon

    /**
     * A product without a name yields an empty string instead of null.
     */
    override val name: String
        get() = journey.product.name.orEmpty()

    override val sectionStops: List<ChildMessageItem>
        get() = sectionStops(stops, journey)

    override val remarks: List<GisPoint>
        get() = journey.polylines

    /**
     * Fixed to true, since this section always carries a journey.
     */
    override val hasJourney: Boolean
        get() = true

    init {
        // Runs after every constructor property is assigned, so the check sees the complete
        // section.
        validateStops(this)
    }
}
