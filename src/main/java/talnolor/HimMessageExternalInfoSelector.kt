package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Selects HIM messages by their external info
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageExternalInfoSelector")
class HimMessageExternalInfoSelector() {
    /**
     * The serial name fixes the JSON type name, independent of this Kotlin class name.
     */
    var extId: String? = null

    var extIdSrc: String? = null

    var mode: HimMessageType? = null
}
