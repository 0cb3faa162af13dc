/*
 * Serializable fare validity record; every field has a default, so absent keys decode to an empty
 * list or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffSpatialFareValidity")
public data class TariffSpatialFareValidity(
    public val vList: List<Int> = emptyList(),
    public val destinationStation: Int? = null,
    public val originStation: Int? = null
)
