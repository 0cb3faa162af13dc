/*
 * Serializable record of an ID, its revitalization state and a nullable location; none has a
 * default, so decoding needs all three keys.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
@SerialName("de.talnolor.model.RevitalizedLocation")
data class RevitalizedLocation(
    val eteID: String,
    val state: RevitalizationState,
    val location: Location?
)
