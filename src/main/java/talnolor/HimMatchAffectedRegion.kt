/*
 * Serializable region record with an id and a name, both nullable and privately settable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchAffectedRegion")
class HimMatchAffectedRegion {
    var id: String? = null
        private set
    var name: String? = null
        private set
}
