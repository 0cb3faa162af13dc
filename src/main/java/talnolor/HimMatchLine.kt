/*
 * Holds one decoded line-match record as a mutable set of properties, each mapped by @SerialName
 * to a short wire key. Every property has a default, so a record missing any key still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchLine")
class HimMatchLine {

    @SerialName("dirRefL")
    var dirRefs: List<Int> = emptyList()
    @SerialName("himIdL")
    var himIds: List<String> = emptyList()
    @SerialName("noLineL")
    var noLineIds: List<HimMatchNoLine> = emptyList()
    @SerialName("addNames")
    var addNames: String? = null
    @SerialName("cat")
    var category: String? = null
    @SerialName("cls")
    var cls: Int = 0
    /**
     * Unlike the other flags and counts, which default to zero or null, isLine defaults to true
     * when the key is absent.
     */
    @SerialName("isLine")
    var isLine: Boolean = true
    @SerialName("lineId")
    var lineId: String? = null
    @SerialName("lineLong")
    var lineLong: String? = null
    @SerialName("lineShort")
    var lineShort: String? = null
    @SerialName("name")
    var name: String? = null
    @SerialName("numAffJrn")
    var affectedJourneyCount: Int = 0
    @SerialName("op")
    var operation: String? = null
    @SerialName("pid")
    var productId: String? = null
}
