package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result GisRoute.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GisRoute")
class GisRouteResult : ResponsePayload()
