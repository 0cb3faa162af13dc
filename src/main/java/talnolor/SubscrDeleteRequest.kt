/*
 * Serializable request carrying a subscription id and a user id, encoded under a fixed serial name
 * and typed as a BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrDelete")
public class SubscrDeleteRequest(
    @JvmField
    public var subscrId: Int,
    @JvmField
    public var userId: String
) : BaseRequest()
