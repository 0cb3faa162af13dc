package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a list of the common data (HciCommon) of an HCI result: a client filter (the HCI
 * model's HCIClientFilter: its id, how it is shown and its options), which FilterTreeUtils makes a
 * request filter of.
 */
@Serializable
class CFilterItem {
    @SerialName("fid")
    var id: String = ""

    var gui: HciFilterGui? = null

    @SerialName("optL")
    var selections: List<FilterOption> = emptyList()
}
