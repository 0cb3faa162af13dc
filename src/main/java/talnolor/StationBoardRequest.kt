package talnolor

import de.talnolor.hci.model.HCIStationBoardType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request StationBoard: the departures (or arrivals) at one stop from a
 * date and time on, for a duration in minutes and up to a number of journeys. A scanned stop code
 * (qrCode) stands for the stop where no stop is given.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_StationBoard")
class StationBoardRequest(
    var stbLoc: HciLocation? = null,
    var date: String? = null,
    var time: String? = null,
    var type: StationBoardType = HCIStationBoardType.DEP,
    var dur: Int = 0,
    var maxJny: Int = 50,
    var qrCode: String? = null,
) : BaseRequest()
