/*
 * Serializable check-in trip request; lateinit reconCtx and uId must be set before it is
 * serialized, since reading them unset throws.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripStore")
class HciCheckInTripStoreRequest : BaseRequest() {
    @Required
    @JvmField
    var checkIn: Boolean = false

    lateinit var reconCtx: String

    lateinit var uId: String

    @JvmField
    var uPos: Coordinate? = null
}
