package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result JourneyCourse.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyCourse")
class JourneyCourseResult : ResponsePayload()
