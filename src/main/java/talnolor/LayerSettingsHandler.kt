/*
 * Applies one toggled layer setting to the overlay's map view model, chosen by the model's id, and
 * for the network and live map layers sends a tracking event naming the layer and whether it was
 * added or removed. An id matching none of the three cases changes nothing and tracks nothing.
 */
package talnolor

import de.talnolor.map.viewmodel.postValueOnUi
import de.talnolor.tracking.Webbug

class LayerSettingsHandler(private val receiver: MapOverlayDialogFragment) :
    (MapLayerSettingModel, Boolean) -> Unit {
    override fun invoke(model: MapLayerSettingModel, enabled: Boolean) {
        var data: String? = null

        when (model.id) {
            "networkMap" -> {
                val mapSettings = receiver.mapViewModel.liveMapSettings
                val current = mapSettings.value?.networkLayerEnabled
                // The network layer is posted only when its value would change, or when there is
                // no current value to compare with.
                if (current == null || enabled != current) {
                    // If liveMapSettings has no value, copy yields null and null is posted.
                    mapSettings.postValueOnUi(mapSettings.value?.copy(networkLayerEnabled = enabled))
                }
                data = "routemap"
            }

            "liveMap" -> {
                val mapSettings = receiver.mapViewModel.liveMapSettings
                // Unlike the network layer, the live map setting is posted on every toggle, even
                // when unchanged.
                mapSettings.postValueOnUi(mapSettings.value?.copy(enabled = enabled))
                data = "livemap"
            }

            "walkCircles" -> {
                // Walk circles live in the mobility map state and leave data null, so toggling
                // them is not tracked.
                val config = receiver.mapViewModel.mobilityMapState
                config.postValueOnUi(config.value?.copy(walkCirclesEnabled = enabled))
            }
        }

        data?.let {
            Webbug.trackEvent(
                if (enabled) {
                    "mobilitymap-layer-added"
                } else {
                    "mobilitymap-layer-removed"
                },
                Webbug.ParamPair("type", it)
            )
        }
    }
}
