/*
 * Describes a serializable period of operation days, with a start date, an end date and one
 * boolean per day, plus an optional description and two indices. The constructor checks that the
 * bitfield has exactly one entry per day of the inclusive date range. Equality and hashing compare
 * the dates, the bitfield contents and the description, but leave out fromIndex and toIndex.
 */
package talnolor

import kotlinx.datetime.LocalDate
import java.util.Arrays

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OperationDays(

    /** start date of the period **/
    @SerialName("from")
    @Contextual val periodBegin: LocalDate? = null,

    /** end date of the period **/
    @SerialName("to")
    @Contextual val periodEnd: LocalDate? = null,

    /**
     * Bits representing the individual ODays in the date period
     **/
    @SerialName("bits")
    @Serializable(BitfieldSerializer::class)
    val bitfield: BooleanArray? = null,

    /**
     * OpDay description string
     */
    @SerialName("desc")
    val description: String? = null,

    /**
     * Index of the first possible operation day
     **/
    val fromIndex: Int = -1,

    /**
     * Index of the last possible operation day
     **/
    val toIndex: Int = -1

) {

    init {
        // The length check runs only when the bitfield and both dates are present. A daysBetween
        // result of 2 requires 3 bits.
        if (bitfield != null && periodBegin != null && periodEnd != null) {
            val period = DateUtils.daysBetween(periodBegin, periodEnd) + 1
            require(period == bitfield.size) { "bitfield does not match period: $period/${bitfield.size}" }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationDays) return false
        if (periodBegin != other.periodBegin) return false
        if (periodEnd != other.periodEnd) return false
        // Arrays are compared by content here, because == on a BooleanArray only compares
        // identity.
        if (bitfield != null) {
            if (other.bitfield == null) return false
            if (!bitfield.contentEquals(other.bitfield)) return false
        } else if (other.bitfield != null) return false
        if (description != other.description) return false
        return true
    }

    /**
     * Uses the same fields as equals, with contentHashCode for the array, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = periodBegin?.hashCode() ?: 0
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        result = 31 * result + (bitfield?.contentHashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the individual booleans, or "null" when there is no bitfield.
        return "OperationDays(periodBegin=$periodBegin, periodEnd=$periodEnd, bitfield=${Arrays.toString(bitfield)}, description=$description, fromIndex=$fromIndex, toIndex=$toIndex)"
    }

}
