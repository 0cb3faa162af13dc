/*
 * A serializable pair of string lists under a fixed serial name; both lists default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffFareEntity")
data class TariffFareEntity(
    val id: List<String> = listOf(),
    val outputName: List<String> = listOf()
)
