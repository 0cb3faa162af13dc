package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocMatch")
class LocMatchResult : ResponsePayload()
