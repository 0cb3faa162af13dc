/*
 * Turns an incoming value into UI updates, and kind chooses which of two jobs the three captured
 * objects serve. With kind 0 the value is a pair of live map settings and mobility map state. A
 * list of layer toggles is built from it and submitted to the adapter in second, and the group in
 * third is hidden when that list is empty. With any other kind, the exception captured in second
 * is formatted with the context of the view in first and shown in the hint container in third.
 * Both branches return Unit.
 */
package talnolor

import android.view.View
import androidx.constraintlayout.widget.Group
import de.talnolor.android.R
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.GraphicUtils

class MapLayerUpdater(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The value must be a Pair or the cast throws; either element may be null, and a
                // null settings or state turns the matching toggles off.
                val pair = value as Pair<*, *>
                val liveMapSettings = pair.first as LiveMapSettings?
                val tileState = pair.second as MobilityMapState?
                val fragment = first as MapOverlayDialogFragment

                val settings = mutableListOf<MapLayerSettingModel>()

                // A null configuration skips both the network layer entry and the walk circle
                // entry.
                val mapConfiguration = fragment.mapViewModel.mapConfiguration.value as MapConfiguration?

                val networkLayerConfig = mapConfiguration?.networkLayer
                if (networkLayerConfig != null) {
                    val enabled = liveMapSettings?.networkLayerEnabled == true
                    settings.add(MapLayerSettingModel(R.string.haf_livemap_network_layer,
                                                      R.drawable.haf_menu_netzplan_inactive,
                                                      "networkMap",
                                                      enabled))
                }

                // Only an exact true counts; a null liveMapAvailable leaves the live map entry
                // out.
                if (fragment.mapViewModel.liveMapAvailable.value == true) {
                    val enabled = liveMapSettings?.enabled == true
                    settings.add(MapLayerSettingModel(R.string.haf_livemap_show,
                                                      R.drawable.haf_mapplanner_livemap_inactive,
                                                      "liveMap",
                                                      enabled))
                }

                val walkCircleConfig = mapConfiguration?.walkCircles
                if (walkCircleConfig?.showToggleButton == true) {
                    settings.add(MapLayerSettingModel(
                            R.string.haf_map_walk_circle_switch,
                            GraphicUtils.getIconResIdByName(fragment.requireContext(),
                                                            mapConfiguration?.walkCircles?.iconResName,
                                                            0),
                            "walkCircles",
                            tileState?.walkCirclesEnabled == true))
                }

                (second as MapLayerSelectAdapter).submitList(settings)
                val group = third as Group
                // Example: a configuration with no network layer, with the live map unavailable
                // and without a walk circle toggle, leaves an empty list, so the group is GONE;
                // otherwise entries appear in the order network, live map, walk circles.
                group.visibility = if (settings.isEmpty()) View.GONE else View.VISIBLE
                return Unit
            }
            else -> {
                // The incoming value is only checked by the cast; the shown message comes from the
                // exception captured in second.
                value as Throwable
                val reporter = first as View
                val exception = second as Exception
                val message = ErrorMessageFormatter.formatErrorForOutput(reporter.context, exception)
                (third as MapHintContainerView).showMessage(message)
                return Unit
            }
        }
    }
}
