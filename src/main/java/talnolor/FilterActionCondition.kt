/*
 * Serializable filter condition whose required Int uses the key cFltrX, while the other three
 * fields default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterActionCondition")
class FilterActionCondition(
    @SerialName("cFltrX") var filterCondition: Int,
    var gui: HciFilterGui? = null,
    var opt: FilterOptions? = null,
    var optX: Int? = null
)
