/*
 * A serializable pairing of a tariff location with an integer type that defaults to 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.TariffLocationDataModel")
data class TariffLocationDataModel(
    val loc: TariffLocation,
    val type: Int = 0
)
