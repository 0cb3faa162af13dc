/*
 * Serializable price record with a fixed serial name; each field defaults to null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffPrice")
class TariffPrice2 {
    var amount: Int? = null
    var currency: String? = null
    var prefix: String? = null
    var suffix: String? = null
    var upperBound: Int? = null
}
