/*
 * Serializable journey-tree request whose Kotlin names map to short wire keys through SerialName.
 * Every field has a default, so an instance can be created empty and then filled in through its
 * vars.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyTree")
class JourneyTree(

    @SerialName("himFltrL")
    var himFilters: List<FilterItem> = emptyList(),

    @SerialName("jnyFltrL")
    var journeyFilters: List<JourneyFilter> = emptyList(),

    var rect: Rect2? = null,
    var ring: GeoRing? = null,

    @SerialName("getChilds")
    var childs: Int = -1,

    @SerialName("getHIM")
    var him: Boolean = true,

    @SerialName("getParent")
    var parent: Boolean = false,

    @SerialName("getStatus")
    var status: Boolean = true,

    var pid: String? = null

) : BaseRequest()
