package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result ReconstructionContextConverter.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ReconstructionContextConverter")
class ReconstructionContextConverterResult : ResponsePayload()
