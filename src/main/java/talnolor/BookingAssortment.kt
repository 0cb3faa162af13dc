/*
 * Serializable request under a fixed serial name that adds optional date, flags and supplier
 * fields to BaseRequest.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingAssortment")
class BookingAssortment : BaseRequest() {

    var date: String? = null

    var flags: String? = null

    var supplier: String? = null
}
