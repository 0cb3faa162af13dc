/*
 * Serializable pair of a group name and its language, both lateinit and required.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIGroupName")
class HCIGroupName {
    lateinit var lang: String
    lateinit var name: String
}
