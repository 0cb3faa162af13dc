/*
 * A serializable push subscription tied to one journey, which also stores the journey's id,
 * departure and arrival locations and times as separate fields. The interface properties are
 * derived either from those fields or from the first operation-days entry of the journey's stops.
 * createCopy builds a new instance on the same journey and then fills its other fields through
 * copyFieldsTo. Equality and hashing depend only on the journey.
 */
package de.talnolor.data

import talnolor.DateTime
import talnolor.DateTimeFormats
import talnolor.Journey
import talnolor.Location
import talnolor.OperationDays
import kotlinx.serialization.Serializable

@Serializable
data class JourneyPushAbo(
    var journey: Journey
) : PushAbo(), PushAboInterface {

    override var id = ""

    var journeyId: String? = null

    var journeyDepartureLocation: Location? = null

    var journeyArrivalLocation: Location? = null

    var journeyDepartureTime: DateTime? = null

    var journeyArrivalTime: DateTime? = null

    /**
     * Mirrors journeyDepartureTime, so it stays null until that field is set.
     */
    override val aboStartDate: DateTime?
        get() = journeyDepartureTime

    override val destinationLocationName: String?
        get() = journeyArrivalLocation?.name

    override val startLocationName: String?
        get() = journeyDepartureLocation?.name

    fun getOperationDays(): OperationDays? {
        // Uses only the first of the stops' operation days; null when stops or operationDays is
        // null or empty.
        return journey.stops?.operationDays?.let {
            it.firstOrNull()
        }
    }

    override val timetableBegin: DateTime?
        get() = getOperationDays()?.periodBegin?.let { DateTimeFormats.toCalendarAtNoon(it) }

    override val timetableEnd: DateTime?
        get() = getOperationDays()?.periodEnd?.let { DateTimeFormats.toCalendarAtNoon(it) }

    override val operationDaysText: String?
        get() = getOperationDays()?.description

    override val countAtWeekdays: IntArray
        get() = super<PushAboInterface>.countAtWeekdays

    override val selectableWeekdaysBitfield: BooleanArray?
        get() = getOperationDays()?.bitfield

    // Copies the journey-specific fields to the given abo before the common ones.
    override fun copyFieldsTo(other: PushAbo) {
        (other as JourneyPushAbo).apply {
            // The cast throws ClassCastException for any other PushAbo subtype. journey is not
            // assigned here because createCopy already passes it to the constructor.
            journeyId = this@JourneyPushAbo.journeyId
            journeyDepartureLocation = this@JourneyPushAbo.journeyDepartureLocation
            journeyArrivalLocation = this@JourneyPushAbo.journeyArrivalLocation
            journeyDepartureTime = this@JourneyPushAbo.journeyDepartureTime
            journeyArrivalTime = this@JourneyPushAbo.journeyArrivalTime
        }
        super.copyFieldsTo(other)
    }

    override fun createCopy(): PushAbo {
        return JourneyPushAbo(journey).also {
            copyFieldsTo(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyPushAbo) return false
        // id and the stored location and time fields are ignored, so two abos on equal journeys
        // compare equal. This matches hashCode.
        return journey == other.journey
    }

    override fun hashCode(): Int {
        return journey.hashCode()
    }
}
