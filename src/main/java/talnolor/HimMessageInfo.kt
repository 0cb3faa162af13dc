/*
 * Serializable holder for two optional strings, both null by default, under an explicit serial
 * name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageExternalInfo")
class HimMessageInfo {
    var extId: String? = null
    var extIdSrc: String? = null
}
