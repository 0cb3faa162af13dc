package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: an option of a client filter (the HCI model's
 * HCIClientFilterOption: how it is shown, its value, whether it is set by default), with the
 * common list's indices of the filters that apply under it.
 */
@Serializable
class FilterOption {
    var gui: HciFilterGui? = null

    @SerialName("val")
    var value: String? = null

    @SerialName("set")
    var isDefault: Boolean = false

    @SerialName("cFltrRefL")
    var indices: List<Int> = emptyList()
}
