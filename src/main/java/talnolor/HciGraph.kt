/*
 * Serializable model whose id must be set before it is read.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGraph")
public class HciGraph {
    public lateinit var id: String

    /**
     * Decoding fails if index is missing from the input, despite its default.
     */
    @Required
    public var index: Int = 0

    public var name: String? = null
}
