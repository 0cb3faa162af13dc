/*
 * Replaces the map screen's selected connection with an updated one. Before the swap, each GIS
 * section gets fresh geo data. Every section is loaded in its own async child of the receiver
 * scope, and awaitAll keeps the original section order. A section whose fetch fails keeps its old
 * gisData.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.updateConnectionOnMap(
    updatedConnection: Connection,
    map: ConnectionDetailsScreen,
) {
    val currentConnection = map.selectedConnection

    // Concurrently load new GisData, if needed
    val sections = updatedConnection.sections.map {
        async { loadConSection(it, map) }
    }.awaitAll()

    // Update connection
    currentConnection.value = updatedConnection.copy(sections = sections)
}

private suspend fun loadConSection(conSection: ConSection, map: ConnectionDetailsScreen): ConSection {
    // Sections that are not GisConSection are returned unchanged.
    if (conSection !is GisConSection) return conSection
    val gisData =
        GisDataRequests.fetchGisData(conSection.gisData, map.requireContext())
            .getOrNull()
            ?: conSection.gisData
    return conSection.copy(gisData = gisData)
}
