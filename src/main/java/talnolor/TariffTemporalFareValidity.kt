/*
 * Serializable record, under an explicit serial name, of when a fare's validity begins; both
 * fields may be null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffTemporalFareValidity")
data class TariffTemporalFareValidity(
    val beginDate: String? = null,
    val beginTime: String? = null
)
