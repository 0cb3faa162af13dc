/*
 * Callback whose action depends on kind. Kind 0 rebuilds the adapter items and group header
 * positions of a line network overview screen, then notifies the adapter. Any other kind passes
 * the received event map to an RssDao_Impl through fillEventsByChannel.
 */
package talnolor

import java.util.LinkedList

internal class ViewRefresher(
        private val kind: Int,
        private val target: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<*>
                val screen = target as LineNetworkOverviewScreen
                screen.adapter?.run {
                    // Both lists are replaced before refilling, so groupPositions always indexes
                    // into the new items list.
                    items = LinkedList<Any>()
                    groupPositions = LinkedList()

                    val ctx = context
                    val networks = AppStartup.holder.tileRequestLiveData(ctx).value
                    // Networks come from the tile request's groups when one exists. Otherwise they
                    // come from the repository's cached maps, which are empty if nothing is
                    // cached.
                    val networkMaps = if (networks != null) {
                        networks.groups.associate {
                            it.name to MapGroup(it.name.toString(), it.description)
                        }
                    } else {
                        MapTileRepository.networkMapsLiveData.value ?: emptyMap()
                    }
                    for ((networkName, networkDescription) in networkMaps) {
                        // without a tile request, only networks matching the search text are shown
                        if ((AppStartup.holder.tileRequestLiveData(ctx).value != null) || searchText?.run { !networkName.startsWith(this) } != true) {
                            val filteredMaps =
                                    MapTileRepository.filterTiles(ctx, networkName, null)
                            val remainingFilteredMaps = mutableListOf<MapPlan>()
                            // Under a tile request only maps without tags are kept; otherwise
                            // every filtered map is.
                            if (AppStartup.holder.tileRequestLiveData(ctx).value != null) {
                                for (mapDto in filteredMaps) {
                                    if (mapDto.tags.isEmpty()) {
                                        remainingFilteredMaps.add(mapDto)
                                    }
                                }
                            } else {
                                remainingFilteredMaps.addAll(filteredMaps)
                            }

                            // A network header is added only in compact mode and only when the
                            // network has maps. Its index is recorded, so with two earlier items
                            // the header sits at index 2.
                            if (compact && remainingFilteredMaps.isNotEmpty()) {
                                items.add(networkDescription)
                                groupPositions.add(items.size - 1)
                            }
                            items.addAll(remainingFilteredMaps)
                        }
                    }
                }
                screen.adapter?.notifyDataSetChanged()
            }
            else -> {
                val channelsToEvents = p1 as EventListMap
                target as RssDao_Impl
                target.fillEventsByChannel(channelsToEvents)
            }
        }
    }
}
