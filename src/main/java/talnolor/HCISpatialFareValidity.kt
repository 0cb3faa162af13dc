/*
 * Maps a serializable spatial fare validity record from short JSON keys to mutable integer fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as an empty list or null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISpatialFareValidity")
data class HCISpatialFareValidity(
    @SerialName("VL") var vl: List<Int> = emptyList(),
    @SerialName("DL") var dl: Int? = null,
    @SerialName("DS") var ds: Int? = null,
    @SerialName("OL") var ol: Int? = null,
    @SerialName("OS") var os: Int? = null,
    @SerialName("RI") var ri: Int? = null,
)
