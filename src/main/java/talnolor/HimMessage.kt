/*
 * Serializable message record whose id is lateinit, so reading messageId before it is assigned or
 * deserialized throws. The day sets and the source are optional.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchHimMessage")
public class HimMessage {
    @SerialName("hid")
    public lateinit var messageId: String

    @SerialName("cDays")
    public var calendarDays: ServiceDays? = null

    @SerialName("vDays")
    public var validDays: ServiceDays? = null

    @SerialName("msgSrc")
    public var messageSource: String? = null
}
