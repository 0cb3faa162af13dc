/*
 * A listener whose type decides its job: type 0 applies a MapParams to a MapScreenFragment, and
 * any other type passes a non-null ProductMask to a ProductSelectionView. Applying a mode tracks
 * the display, sets the license text, swaps the mode's layers through the view model's
 * mapModeInfo, switches the component's mode and sets its zoom limits.
 */
package talnolor

import android.content.Context

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ProductSelectionView
import de.talnolor.utils.TalnolorTextUtils

import java.util.Locale

class MapModeListener(
    val type: Int,
    val target: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // The type sets how value and target are cast, so a mismatched pair fails with
        // ClassCastException.
        if (type == 0) {
            val params = value as MapParams
            val mode: MapMode = params.mode
            val fragment = target as MapScreenFragment

            val currentInfo = fragment.getMapViewModel().mapModeInfo
            // Only the first matching branch is tracked: system map and satellite modes always
            // report a fixed type, and other modes report only when their id differs from the
            // current mode's id or there is no current info.
            when {
                mode.systemModeMap -> Webbug.trackEvent(
                    "mobilitymap-displayed",
                    Webbug.ParamPair("type", "native-map")
                )
                mode.systemModeSatellite -> Webbug.trackEvent(
                    "mobilitymap-displayed",
                    Webbug.ParamPair("type", "native-satellite")
                )
                currentInfo?.mode?.id != mode.id -> Webbug.trackEvent(
                    "mobilitymap-displayed",
                    Webbug.ParamPair("type", mode.id.lowercase(Locale.getDefault()))
                )
            }
            val content: BasicMapContent = fragment.getMapContent()
            val context: Context = fragment.requireContext()
            val newMode = params.mode
            val resourceTextByName =
                TalnolorTextUtils.getResourceTextByName(context, newMode.noticeKey, null)
            val settings = MapSettings.current()
            // With the GOOGLE provider, system map and satellite modes show no license text; every
            // other case shows the text looked up by noticeKey.
            val hasSatMode =
                settings.provider == MapProvider.GOOGLE && (newMode.systemModeSatellite || newMode.systemModeMap)
            content.setLicenseText(if (hasSatMode) null else resourceTextByName)
            val oldInfo = fragment.getMapViewModel().mapModeInfo
            // Old layers are removed and mapModeInfo is cleared before setMapMode, so the new mode
            // starts without them.
            if (oldInfo != null) {
                for (layer in oldInfo.layers) {
                    oldInfo.layerManager.removeLayer(layer)
                }
            }
            fragment.getMapViewModel().mapModeInfo = null
            fragment.getMapComponent().setMapMode(newMode)
            // New layers are built only when alternative is set; otherwise mapModeInfo stays null.
            if (params.alternative) {
                val model: MapViewModel = fragment.getMapViewModel()
                val context1 = fragment.requireContext()
                model.mapModeInfo =
                    MapModeInfo(context1, newMode, fragment.getMapComponent())
                val newInfo = fragment.getMapViewModel().mapModeInfo
                if (newInfo != null) {
                    for (layer in newInfo.layers) {
                        newInfo.layerManager.addLayer(layer)
                    }
                }
            }
            val component: MapComponent = fragment.getMapComponent()
            val minZoomlevel = newMode.minZoomlevel
            // A missing bound is passed as -1.0F, and a minZoomlevel of 5 becomes 5.0F.
            component.setMinZoomLevel(minZoomlevel?.toFloat() ?: -1.0F)
            val component1: MapComponent = fragment.getMapComponent()
            val maxZoomlevel = newMode.maxZoomlevel
            component1.setMaxZoomLevel(maxZoomlevel?.toFloat() ?: -1.0F)
        }
        else {
            val products = value as ProductMask?
            if (products != null) {
                (target as ProductSelectionView).setSelectedProducts(products)
            }
        }
    }
}
