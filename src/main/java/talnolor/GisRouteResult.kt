package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result GisRoute: a connection whose section holds the route.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GisRoute")
class GisRouteResult(
    val common: HciCommon? = null,
    val conL: List<HciConnection> = emptyList(),
) : ResponsePayload()
