/*
 * A key-value pair serialized as "k" and "v"; reading either property before it is set throws.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPropertyPair")
class HciPropertyPair {
    @SerialName("k")
    lateinit var key: String

    @SerialName("v")
    lateinit var value: String
}
