package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under this fixed SerialName, so renaming the class must keep the name. Only pattern
 * is required.
 */
@Serializable
@SerialName("de.talnolor.data.request.journey.JourneyMatchRequestParams")
data class JourneyMatchRequestParams(

    val pattern: String,

    val date: LocalDate? = null,

    val time: LocalTime? = null,

    val location: Location? = null,

    val uicFilter: String? = null,

    val products: ProductMask? = null,
) {
    /** The train search form's texts of the request: the stop's name, the date and the time (null when not set). */
    val stopLabel: String? get() = location?.name
    val dateLabel: String? get() = date?.toString()
    val timeLabel: String? get() = time?.toString()

    /** Whether the form's stop and date fields show their hint (nothing set). */
    val stopHint: Boolean get() = location == null
    val dateHint: Boolean get() = date == null
}
