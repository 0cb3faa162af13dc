/*
 * Serializable RGBA color with one-letter wire names; alpha defaults to 100 when absent from the
 * input.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIColor")
class HciColor(
    @SerialName("b") var blue: Int,
    @SerialName("g") var green: Int,
    @SerialName("r") var red: Int,
    @SerialName("a") var alpha: Int = 100,
)
