package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request JourneyCourse.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyCourse")
class JourneyCourseRequest : BaseRequest()
