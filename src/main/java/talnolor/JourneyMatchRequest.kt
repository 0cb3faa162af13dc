/*
 * Describes a serializable journey match request whose properties are written under their own
 * names, or under the SerialName given, for example journeyFilters as "jnyFltrL". The request
 * extends BaseRequest. Two extra properties route access to renamed fields through Lookups
 * delegates keyed "DYNAMO.1".
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyMatch")
public class JourneyMatchRequest(
    @SerialName("jnyFltrL")
    public var journeyFilters: List<JourneyFilter> = emptyList(),
    public var clustering: Boolean = false,
    public var combineMode: CombineMode = CombineMode.NONE,
    public var date: String? = null,
    public var dateB: String? = null,
    public var dateE: String? = null,
    @SerialName("directions")
    public var directionsValue: String? = null,
    public var extId: String? = null,
    @SerialName("getLineXml")
    public var lineXml: Boolean = false,
    public var input: String? = null,
    public var matchLine: Boolean = true,
    public var maxJourneys: Int? = null,
    public var onlyCR: Boolean = false,
    public var onlyRT: Boolean = false,
    public var onlyTN: Boolean = false,
    public var time: String? = null,
    public var timeB: String? = null,
    public var timeE: String? = null,
    public var tripId: String? = null,
    public var useAeqi: Boolean = true,
) : BaseRequest() {

    /**
     * Reads and writes of directions go through the delegate bound to directionsValue.
     */
    public var directions: String? by Lookups.createDelegateNoOwner(this::directionsValue, "DYNAMO.1")

    /**
     * Delegates to lineXml, with false passed as the default to createDelegate.
     */
    public var getLineXml: Boolean by Lookups.createDelegate(false, this::lineXml, "DYNAMO.1")
}
