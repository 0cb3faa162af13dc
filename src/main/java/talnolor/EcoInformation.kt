package talnolor

import kotlinx.serialization.Serializable

/** Environmental figures of a connection: its CO2 emission in grams, or -1 if unknown. */
@Serializable
data class EcoInformation(val co2: Int)
