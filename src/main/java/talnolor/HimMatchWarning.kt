/*
 * Serializable data holder for a warning with the fields code, ctx, idx and puic, each defaulting
 * to zero or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchWarning")
class HimMatchWarning {

    var code: Int = 0
    var ctx: String? = null
    var idx: Int = 0
    var puic: Int = 0

}
