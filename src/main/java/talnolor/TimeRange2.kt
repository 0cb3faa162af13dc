/*
 * Serializable pair of optional from and to strings, each null when its key is missing.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TimeRange")
data class TimeRange2(
    @SerialName("from")
    val from: String? = null,
    @SerialName("to")
    val to: String? = null
) {
    /**
     * Prints the class as TimeRange, not TimeRange2.
     */
    override fun toString(): String = "TimeRange(from=$from, to=$to)"
}
