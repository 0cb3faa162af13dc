/*
 * A serializable fare price under a fixed serial name; the amount and the currency both default to
 * null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffFarePrice")
data class TariffFarePrice(
    val amount: Int? = null,
    val currency: String? = null
)
