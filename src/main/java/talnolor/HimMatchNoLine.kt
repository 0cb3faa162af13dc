/*
 * Holds direction references, HIM ids, an optional name and an affected-journey count under the
 * given serial name. Every field has a default, so absent keys decode to empty, null or 0.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("de.talnolor.hci.model.HCIHimMatchNoLine")
class HimMatchNoLine(
    @JvmField
    var dirRefL: List<Int> = emptyList(),
    @JvmField
    var himIdL: List<String> = emptyList(),
    @JvmField
    var name: String? = null,
    @JvmField
    var numAffJrn: Int = 0
)
