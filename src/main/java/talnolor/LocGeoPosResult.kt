package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocGeoPos.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoPos")
class LocGeoPosResult : ResponsePayload()
