/*
 * Serializable service result for booking validation, holding an optional payload and a list of
 * technical messages under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingValidation")
internal class BookingValidationResult (
    var data: BookingValidationResult2? = null,
    var techMsgL: List<String> = listOf()
): HciServiceResult()
