package talnolor

import kotlinx.serialization.Serializable

/** The indoor map floors of a [Location]: groups, their sub-graphs and their views. */
@Serializable
data class FloorInfo(val groups: List<DataGroup>)

/** A group of indoor map graphs. */
@Serializable
data class DataGroup(val id: String, val index: Int, val name: String?, val subGraphs: List<DataSubGraph>)

/** A sub-graph of a [DataGroup] with its map views. */
@Serializable
data class DataSubGraph(val id: String, val index: Int, val name: String?, val views: List<DataView>)
