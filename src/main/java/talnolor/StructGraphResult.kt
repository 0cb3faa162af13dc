package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result StructGraph.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_StructGraph")
class StructGraphResult : ResponsePayload()
