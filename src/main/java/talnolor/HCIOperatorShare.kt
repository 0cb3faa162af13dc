/*
 * Serializable model of an operator share, with each property stored under a short serial name.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIOperatorShare")
public class HCIOperatorShare {
    /**
     * Decoding fails if OP is absent, while SHR falls back to zero and the other fields to null.
     */
    @Required
    @SerialName("OP")
    public var op: Int = 0

    @SerialName("PRC")
    public var prc: FarePrice? = null

    @SerialName("CET")
    public var cet: String? = null

    @SerialName("DL")
    public var dl: Int? = null

    @SerialName("OL")
    public var ol: Int? = null

    @SerialName("PCS")
    public var pcs: String? = null

    @SerialName("SHR")
    public var shr: Int = 0
}
