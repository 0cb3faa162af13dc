package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result HimGeoPos.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimGeoPos")
class HimGeoPosResult : ResponsePayload()
