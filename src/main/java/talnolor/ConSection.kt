package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One section of a [Connection]: a ride on a [Journey] ([JourneySection]) or an individual-transport
 * leg such as a walk ([GisConSection]).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
// The sections' own "type" property takes Json's default discriminator name, so the kind of
// section is written under "class".
@JsonClassDiscriminator("class")
sealed interface ConSection : ChildMessageItem {
    val type: ConSectionType
    val stops: StopSequence
    val durationInSeconds: Int?
    val distance: Int
    val changeDurationInSeconds: Int?
    val isSubscribable: Boolean
    val changeText: String?
    val secId: String?
    val partialSearchContext: PartialSearchContext
    val isHidden: Boolean
    val isIndoor: Boolean
    val trafficInformation: TrafficInformation?
    val detailsUrl: StyledLine
    val previewUrl: StyledLine
    val departureLocation: Stop
    val arrivalLocation: Stop
    val icon: Icon
    val name: String
    val sectionStops: List<ChildMessageItem>
    val remarks: List<GisPoint>
    val hasJourney: Boolean

    /** The section's first stop, under the name the stop lists and cards call it by. */
    fun getDepartureStop(): Stop = departureLocation

    /** The section's last stop, under the name the stop lists and cards call it by. */
    fun getArrivalStop(): Stop = arrivalLocation

    /** Whether the section is a ride on a line (a journey), not a walk or other individual transport. */
    fun isPublicTransport(): Boolean = hasJourney

    /** The section's duration in seconds: as given, else from its departure to its arrival time; null without them. */
    fun getDuration(): Int? = durationInSeconds ?: run {
        val departure = departureLocation.departureTime ?: return null
        val arrival = arrivalLocation.arrivalTime ?: return null
        (arrival.dayOffset - departure.dayOffset) * 86400 + arrival.time.toSecondOfDay() - departure.time.toSecondOfDay()
    }
}

/** The line a ride runs on (its journey's product); null for a section without a journey. */
val ConSection.product: LocationProduct? get() = (this as? JourneySection)?.journey?.product

/**
 * Validates that the stops list of a ConSection is not empty.
 * @throws IllegalArgumentException if the stops list is empty.
 */
fun validateStops(section: ConSection) {
    if (section.stops.isEmpty()) {
        throw IllegalArgumentException("A ConSection must have at least one stop.")
    }
}

/** The stop a section departs from: the first of its stops. */
fun firstDepartureStop(stops: StopSequence): Stop = stops.first()

/** The stop a section arrives at: the last of its stops. */
fun firstArrivalStop(stops: StopSequence): Stop = stops.last()

/** The items whose messages belong to a journey section: the journey, then its stops. */
fun sectionStops(stops: StopSequence, journey: Journey): List<ChildMessageItem> = listOf<ChildMessageItem>(journey) + stops

/** The section's line style in the overview, under the name the line resources read it by. */
val ConSection.overviewStyle: StyledLine get() = detailsUrl

/** The section's line style in the details. */
val ConSection.detailStyle: StyledLine get() = previewUrl
