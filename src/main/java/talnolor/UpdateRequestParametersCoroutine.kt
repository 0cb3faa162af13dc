/*
 * Collects the quick-selection items of the map's active groups and, for each item whose layer
 * fits the map's current zoom, runs a MobilityMapJob on the lj2.h context with that layer and its
 * matching source. The work goes in three passes: filter the groups, gather each group's enabled
 * items in order, then walk those items. The jobs run one after another, since each withContext
 * call suspends until its block completes.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public suspend fun updateRequestParameters(mapView: MobilityMapJsonJob) {
    val activeGroups: MutableList<QuickSelectionGroup> = ArrayList()
    val groups: Iterable<QuickSelectionGroup> = mapView.quickSelection.groups
    var keep: Int = 0
    val groupIterator: Iterator<Any> = groups.iterator() as Iterator<Any>
    while (groupIterator.hasNext()) {
        val element: Any = groupIterator.next()
        val group: QuickSelectionGroup = element as QuickSelectionGroup
        // A group stays active if it is enabled or its button modifies settings; only groups with
        // both flags false are dropped.
        if (!group.buttonModifiesSettings && !group.enabled) {
            keep = 0
        } else {
            keep = 1
        }
        if (keep != 0) {
            activeGroups.add(element as QuickSelectionGroup)
        }
    }
    val enabledItems: MutableList<QuickSelectionItem> = ArrayList()
    val activeGroupIterator: Iterator<Any> = activeGroups.iterator() as Iterator<Any>
    while (activeGroupIterator.hasNext()) {
        val element: Any = activeGroupIterator.next()
        val group: QuickSelectionGroup = element as QuickSelectionGroup
        val groupItems: Iterable<Any?> = group.quickSelectionItem as Iterable<Any?>
        val out: ArrayList<Any?> = ArrayList<Any?>()
        val itemIterator: Iterator<Any?> = groupItems.iterator()
        while (itemIterator.hasNext()) {
            val candidate: Any? = itemIterator.next()
            val item: QuickSelectionItem = candidate as QuickSelectionItem
            // Item filtering is left to the group, so the same item can be kept in one group and
            // dropped in another; an item kept by two groups is added twice.
            if (group.isItemEnabled(item)) {
                out.add(candidate)
            }
        }
        enabledItems.addAll(out as Collection<QuickSelectionItem>)
    }
    val enabledItemIterator: Iterator<Any> = enabledItems.iterator() as Iterator<Any>
    while (enabledItemIterator.hasNext()) {
        val element: Any = enabledItemIterator.next()
        val item: QuickSelectionItem = element as QuickSelectionItem
        val layer: YLLayer? = item.layer
        // Items without a layer are skipped entirely.
        if (layer != null) {
            val minZoomlevel: Int? = layer.minZoomlevel
            // skipped when the minimum zoom is above or the maximum zoom below the current zoom
            val outOfZoomRange: Boolean
            // A missing bound never skips. With zoom 10, the layer is skipped if min is 12 or max
            // is 8, and kept with min 8 and max 12.
            if (minZoomlevel == null || minZoomlevel.toFloat() <= mapView.zoomLevel) {
                val maxZoomlevel: Int? = layer.maxZoomlevel
                if (maxZoomlevel != null && maxZoomlevel.toFloat() < mapView.zoomLevel) {
                    outOfZoomRange = true
                } else {
                    outOfZoomRange = false
                }
            } else {
                outOfZoomRange = true
            }
            if (!outOfZoomRange) {
                val layerId: String = layer.id
                mapView.findSource(layerId)
                val source: MobilityMapSource? = mapView.findSource(layerId)
                // The job receives the map view along with the layer and the source, which may be
                // null.
                withContext(lj2.h, MobilityMapJob(layer, source, mapView, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}
