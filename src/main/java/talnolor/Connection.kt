/*
 * Holds one serializable travel connection: its departure date, ordered sections, tariff, status
 * flags and messages. Location and child accessors read directly from the sections list. Tariff
 * and the tariff-updated flag are mutable properties backed by fields serialized as "tariff" and
 * "isTariffDataUpdated". Each checksum property returns the delivered value when present, and
 * otherwise hashes the journey sections once per instance, on first access.
 */
package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Connection(
    @Contextual val departureDate: LocalDate,
    override val sections: List<@Contextual ConSection>,
    override val durationInSeconds: Int? = null,
    override val distance: Int = -1,
    val usableTimeInSeconds: Int? = null,
    val transferCount: Int,
    val operationDays: OperationDays? = null,
    val ecoInformation: EcoInformation = EcoInformation(-1),
    val id: String? = null,
    val gisType: GisType? = null,
    val reconstructionKey: String? = null,
    val rtBadElementIndex: Int = -1,
    val problemState: EventStatus = EventStatus.NO_INFO,
    val alternativeState: AlternativeState = AlternativeState.UNKNOWN,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    val connectionSubscriptionState: SubscriptionState = SubscriptionState.NO,
    val intervalSubscriptionState: SubscriptionState = SubscriptionState.NO,
    @SerialName("tariff")
    var _tariff: Tariff? = null,
    val isSearchOnTripAllowed: Boolean = false,
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @SerialName("checksum")
    private val _checksum: String? = null,
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @SerialName("checksumAnyDay")
    private val _checksumAnyDay: String? = null,
    @SerialName("isTariffDataUpdated")
    private var _isTariffDataUpdated: Boolean = false,
    val isRideable: Boolean = true,
    val isReconstructed: Boolean = false,
    val viaLocations: List<Stop> = emptyList(),
    val calculationTime: Timestamp? = null,
    override val messages: List<Message> = emptyList()
) : ExpandableGroup, ConnectionData {

    // computed on demand when no checksum was delivered
    private val fallbackChecksum by lazy { computeChecksum(this, useDeparture = true); }
    // Uses the fixed 1980-01-01 date instead of departureDate, so the travel date is not passed
    // into the time conversion.
    private val fallbackChecksumAnyDay by lazy { computeChecksum(this, useDeparture = false); }

    val checksum: String get() = _checksum ?: fallbackChecksum

    val checksumAnyDay: String get() = _checksumAnyDay ?: fallbackChecksumAnyDay

    // Throws NoSuchElementException when sections is empty, as getArrivalLocation does.
    override fun getDepartureLocation(): Stop = sections.first().departureLocation

    override fun getArrivalLocation(): Stop = sections.last().arrivalLocation

    // Throws IndexOutOfBoundsException outside 0 until sections.size.
    fun getSection(index: Int): ConSection = sections[index]

    override fun getChildren(): List<ChildMessageItem> = sections

    var tariff: Tariff?
        get() = _tariff
        set(value) {
            _tariff = value
        }

    var tariffDataUpdated: Boolean
        get() = _isTariffDataUpdated
        set(value) {
            _isTariffDataUpdated = value
        }

    companion object {
        // derives a checksum from the times, stop ids and names of the journey sections
        private fun computeChecksum(connection: Connection, useDeparture: Boolean): String {
            // The masks in each mixing step keep only the low 32 bits, and the final toInt does
            // the same.
            var cs = 0L

            for (e in connection.sections) {
                // Only journey sections contribute, so a connection with none returns sixteen
                // zeros followed by _4.
                if (e !is JourneySection) continue

                val baseDate = LocalDate(1980, 1, 1)
                val date = if (useDeparture) connection.departureDate else baseDate
                val depTimeDate = DelayUtils.toDateTime(date, e.departureLocation.departureTime)
                // Minutes since midnight, e.g. 08:30 gives 30 + 480 = 510.
                val depTime = depTimeDate.minute + (60 * depTimeDate.hour)
                DateUtils.daysBetween(baseDate, depTimeDate.date)

                val arrTimeDate = DelayUtils.toDateTime(date, e.arrivalLocation.arrivalTime)
                val arrTime = arrTimeDate.minute + (60 * arrTimeDate.hour)
                DateUtils.daysBetween(baseDate, arrTimeDate.date)

                cs += depTime
                // Infix operators bind left to right, so this is ((cs and 0xffff) shl 16) xor ((cs
                // and 0xffff0000) shr 16); 510 = 0x000001FE becomes 0x01FE0000.
                cs = (cs and 0xffffL shl 16 xor (cs and 0xffff0000L shr 16))// swap hi\lo word
                cs += arrTime
                // Continuing the example with arrival 09:15 = 555 = 0x22B, 0x01FE022B becomes
                // 0xFE012B02.
                cs =
                    ((cs and 0xff000000L shr 8 xor (cs and 0xff0000L shl 8))) + (cs and 0xff00L shr 8) + (cs and 0xffL shl 8) //swap the bytes within each word
                // A missing or non-numeric extId adds 0.
                cs += e.departureLocation.location.extId?.toIntOrNull() ?: 0
                cs += e.arrivalLocation.location.extId?.toIntOrNull() ?: 0
                var i = 1
                // Each non-space character adds its code times its 1-based position among the
                // non-space characters, so "A B" adds 65*1 + 66*2 = 197.
                e.name.filter { c -> c != ' ' }.forEach { c ->
                    cs += c.toInt() * i++
                }
            }


            // The same 32-bit value is written twice as eight uppercase hex digits, using two's
            // complement for negative values.
            return Integer.toHexString(cs.toInt()).padStart(8, '0').uppercase().plus(
                Integer.toHexString(
                    cs.toInt()
                ).padStart(8, '0').uppercase()
            ) + "_4"
        }
    }
}
