/*
 * Serializable graph record holding an id, an index, an optional name and its list of sub-graphs.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.DataGraph")
data class DataGraph(
    val id: String,
    val index: Int,
    val name: String?,
    val subGraphs: ArrayList<DataSubGraph>
)
