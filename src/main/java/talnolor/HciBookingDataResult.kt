/*
 * Serializable HCI result carrying booking data and technical messages.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class HciBookingDataResult(
    var data: HciBookingData? = null,
    var techMsgL: List<String> = emptyList()
): HciBase()
