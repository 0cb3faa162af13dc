package talnolor

import kotlinx.serialization.Serializable

/** Environmental figures of a connection: its CO2 emission in grams, or -1 if unknown, and its emission class (0 highest to 3 lowest), if rated. */
@Serializable
data class EcoInformation(val co2: Int, val co2Class: Int? = null)
