package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrNotification.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrNotification")
class SubscrNotificationRequest : BaseRequest()
