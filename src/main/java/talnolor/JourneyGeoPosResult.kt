/*
 * Holds a deserialized journey response for a geo position, with journeys, tech messages, time and
 * date fields, plus a summary list.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class JourneyGeoPosResult : ResponsePayload() {
    public var common: HciCommon? = null
    public var jnyL: List<HciJourney> = emptyList()
    /**
     * The JSON key summary fills _summary, which leaves the name summary for the delegated
     * property below.
     */
    @SerialName("summary")
    public var _summary: List<NameHolder2> = emptyList()
    public var techMsgL: List<String> = emptyList()
    public var date: String? = null
    public var fpB: String? = null
    public var fpE: String? = null
    public var planrtTS: String? = null
    public var time: String? = null

    /**
     * Read through Lookups.delegate with an empty-list default and a SummarySource built on this
     * object.
     */
    public val summary: List<NameHolder2> by Lookups.delegate(emptyList(), SummarySource(this), "SNCF.1")
}
