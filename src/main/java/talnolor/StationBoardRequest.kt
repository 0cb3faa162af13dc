package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request StationBoard.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_StationBoard")
class StationBoardRequest : BaseRequest()
