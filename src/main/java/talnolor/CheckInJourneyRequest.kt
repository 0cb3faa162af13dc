/*
 * Serializable request for the check-in journey store service. It carries a check-in flag, journey
 * and user ids, an optional position and date, and two location indices.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInJourneyStore")
class CheckInJourneyRequest : BaseRequest() {

    @Required
    @JvmField
    var checkIn = false

    lateinit var jid: String

    lateinit var uId: String

    @JvmField
    var uPos: HciPosition? = null

    @JvmField
    var aLocIdx = -1

    @JvmField
    var dLocIdx = -1

    @JvmField
    var date: String? = null
}
