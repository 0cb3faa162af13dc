package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request ReconstructionContextConverter.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ReconstructionContextConverter")
class ReconstructionContextConverter : BaseRequest()
