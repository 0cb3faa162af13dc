/*
 * Serializable model with one viewX field, which must be present in input and starts at zero.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIViewNode")
class HciViewNode {
    @Required
    var viewX: Int = 0
}
