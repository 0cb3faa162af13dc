/*
 * Holds a serializable region record; name and prvCtx must be assigned before they are read.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEuSpiritRegion")
class EuSpiritRegion {

    /**
     * The name of the region.
     */
    lateinit var name: String

    lateinit var prvCtx: String
}
