/*
 * Serializable tariff filter config; the serialized keys default and persistent map to
 * defaultOption and isPersistent, and both may be omitted.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.tariff.filters.config.TariffFilter")
data class TariffFilter(
    val appearance: TariffFilterAppearance,
    val category: String,
    val options: List<String>,
    @SerialName("default")
    val defaultOption: String? = null,
    @SerialName("persistent")
    val isPersistent: Boolean = false,
)
