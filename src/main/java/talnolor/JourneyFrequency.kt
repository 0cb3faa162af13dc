/*
 * Serializable data class pairing journeys with their shortest and longest wait times, stored
 * under the short keys "shortWT" and "longWT".
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.JourneyFrequency")
data class JourneyFrequency(
    @SerialName("shortWT")
    val shortestWaitTime: Int,
    @SerialName("longWT")
    val longestWaitTime: Int,
    val journeys: List<@Contextual Journey> = emptyList()
) {
    /**
     * Takes the journeys first, as an ArrayList, and passes them on to the primary constructor in
     * its order.
     */
    constructor(journeys: ArrayList<Journey>, shortestWaitTime: Int, longestWaitTime: Int) :
            this(shortestWaitTime, longestWaitTime, journeys)
}
