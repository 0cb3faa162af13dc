/*
 * Holds one stop of a connection as decoded JSON, with scheduled and real-time arrival and
 * departure times, platforms, status flags and messages. Callers get a single usable time from the
 * effective-time methods, which pick the first time set in a fixed order. The extension properties
 * at the end expose those same results as properties.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The JsonNames entries let decoding also accept the short keys such as "loc" or "arrRT", while
 * encoding keeps the property names. Every field but location has a default, so JSON may leave it
 * out.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("de.talnolor.model.Stop")
data class Stop constructor(
    @Contextual
    @JsonNames("loc")
    val location: Location,
    @Serializable(RelativeLocalDateTimeSerializer::class)
    @JsonNames("arrTime")
    val arrivalTime: ConnectionTime? = null,
    @Serializable(RelativeLocalDateTimeSerializer::class)
    @JsonNames("depTime")
    val departureTime: ConnectionTime? = null,
    @Serializable(RelativeLocalDateTimeSerializer::class)
    @JsonNames("arrRT")
    val rtArrivalTime: ConnectionTime? = null,
    @Serializable(RelativeLocalDateTimeSerializer::class)
    @JsonNames("depRT")
    val rtDepartureTime: ConnectionTime? = null,
    @JsonNames("arrPl")
    val arrivalPlatform: Platform? = null,
    val rtArrivalPlatform: Platform? = null,
    @JsonNames("depPl")
    val departurePlatform: Platform? = null,
    val rtDeparturePlatform: Platform? = null,
    @JsonNames("arrPlCh")
    val hasArrivalPlatformChange: Boolean = false,
    @JsonNames("depPlCh")
    val hasDeparturePlatformChange: Boolean = false,
    @JsonNames("arrApprDel")
    val hasArrivalApproxDelay: Boolean = false,
    @JsonNames("depApprDel")
    val hasDepartureApproxDelay: Boolean = false,
    @JsonNames("arrCancel")
    val isArrivalCanceled: Boolean = false,
    @JsonNames("depCancel")
    val isDepartureCanceled: Boolean = false,
    @JsonNames("addStop")
    val isAdditionalStop: Boolean = false,
    val arrivalDelayColor: ColorValue? = null,
    val departureDelayColor: ColorValue? = null,
    @JsonNames("arrHideTime")
    val isArrivalHideTime: Boolean = false,
    @JsonNames("depHideTime")
    val isDepartureHideTime: Boolean = false,
    @JsonNames("msg")
    override val messages: List<Message> = listOf()
) : ChildMessageItem {

    // The same flags under the spelling the formatters and the board use.
    val isArrivalCancelled: Boolean get() = isArrivalCanceled
    // Neither alias has a backing field, so kotlinx.serialization leaves it out of the encoded
    // form, and it always matches the stored flag.
    val isDepartureCancelled: Boolean get() = isDepartureCanceled

    // The scheduled times under the names the product selector reads them by.
    val departure: ConnectionTime? get() = departureTime
    // Both return only the scheduled time and never consult the real-time fields.
    val arrival: ConnectionTime? get() = arrivalTime

    // Prefers real-time over scheduled arrival, falling back to the departure times.
    fun getEffectiveArrivalTime(): ConnectionTime? {
        // The result is null only when all four times are null. For example, a stop with only
        // departureTime and rtDepartureTime set returns rtDepartureTime, so a first stop still
        // yields a time.
        return rtArrivalTime ?: arrivalTime ?: rtDepartureTime ?: departureTime
    }

    // Prefers real-time over scheduled departure, falling back to the arrival times.
    fun getEffectiveDepartureTime(): ConnectionTime? {
        // The same order with sides swapped: a stop with only arrivalTime set returns arrivalTime.
        return rtDepartureTime ?: departureTime ?: rtArrivalTime ?: arrivalTime
    }

    // Every constructor property appears, in declaration order, and the derived aliases do not.
    override fun toString(): String {
        return "Stop(location=$location, arrivalTime=$arrivalTime, departureTime=$departureTime, " +
            "rtArrivalTime=$rtArrivalTime, rtDepartureTime=$rtDepartureTime, arrivalPlatform=$arrivalPlatform, " +
            "rtArrivalPlatform=$rtArrivalPlatform, departurePlatform=$departurePlatform, " +
            "rtDeparturePlatform=$rtDeparturePlatform, hasArrivalPlatformChange=$hasArrivalPlatformChange, " +
            "hasDeparturePlatformChange=$hasDeparturePlatformChange, hasArrivalApproxDelay=$hasArrivalApproxDelay, " +
            "hasDepartureApproxDelay=$hasDepartureApproxDelay, isArrivalCanceled=$isArrivalCanceled, " +
            "isDepartureCanceled=$isDepartureCanceled, isAdditionalStop=$isAdditionalStop, " +
            "arrivalDelayColor=$arrivalDelayColor, departureDelayColor=$departureDelayColor, " +
            "isArrivalHideTime=$isArrivalHideTime, isDepartureHideTime=$isDepartureHideTime, messages=$messages)"
    }
}

/** The effective times in the property form their Kotlin callers use. */
val Stop.effectiveArrivalTime: ConnectionTime? get() = getEffectiveArrivalTime()
/**
 * Both properties delegate to the methods, so the fallback order is defined only there.
 */
val Stop.effectiveDepartureTime: ConnectionTime? get() = getEffectiveDepartureTime()
