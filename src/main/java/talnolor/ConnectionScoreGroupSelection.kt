/*
 * Serializable score-group selection holding a nullable bit index, icon value and name, all null
 * by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScoreGroupSelection")
class ConnectionScoreGroupSelection {
    var bitIdx: Int? = null

    var icoX: Int? = null

    var name: String? = null
}
