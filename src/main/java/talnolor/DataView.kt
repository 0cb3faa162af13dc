/*
 * Serializable view record that sorts by its own index alone and builds a text key from group,
 * subgroup and index.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.DataView")
data class DataView(
    val id: String,
    val index: Int,
    val name: String?,
    val tileUrl: String?,
    val coordType: Int,

    val groupIndex: Int,
    val subGroupIndex: Int,
    val groupId: String,
    val subGroupId: String
) : Comparable<DataView> {
    /**
     * For example, groupIndex 1, subGroupIndex 2 and index 3 give "1,2,3".
     */
    fun toKey() = "$groupIndex,$subGroupIndex,$index"
    override fun compareTo(other: DataView): Int {
        return index - other.index
    }
}
