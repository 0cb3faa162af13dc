/*
 * Builds the map mode picker's rows whenever a mode is selected: every mode from the view model
 * becomes one MapModeSelectModel, the selected one is marked by id, and the finished list replaces
 * the adapter's.
 */
package talnolor

import androidx.recyclerview.widget.RecyclerView
import de.talnolor.maps.pojo.MapMode
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils

internal class MapModeListMapper(@JvmField val adapter: MapModeSelectAdapter, @JvmField val mapModes: MapOverlayDialogFragment, @JvmField val recyclerView: RecyclerView) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val mode = p1 as MapMode
        @Suppress("UNCHECKED_CAST")
        val iterable = mapModes.mapViewModel.getMapModes() as Iterable<MapMode>
        val list = ArrayList<MapModeSelectModel>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
        for (mode1 in iterable) {
            val context = recyclerView.context
            val areEqual = mode.id == mode1.id
            val id = mode1.id
            var name: String? = mode1.name
            if (name == null) {
                // Without a name the string resource named by nameKey is used, and an empty string
                // if that lookup gives null.
                name = TalnolorTextUtils.getResourceStringByName(context, mode1.nameKey, mode1.nameKey) ?: ""
            }
            val drawableResByName = GraphicUtils.getDrawableResByName(context, mode1.previewImageName)
            var previewRes: Int? = drawableResByName
            // A resource id of 0 means no drawable by that name, so the preview is dropped.
            val noPreview = drawableResByName == 0
            if (noPreview) {
                previewRes = null
            }
            // Without a preview the image follows the mode's flags: the map flag wins over
            // satellite, and any other mode gets the haf_map_type_osm drawable.
            val imageRes = previewRes
                ?: if (mode1.systemModeMap) de.talnolor.android.R.drawable.haf_map_type_normal
                else if (mode1.systemModeSatellite) de.talnolor.android.R.drawable.haf_map_type_sat
                else de.talnolor.android.R.drawable.haf_map_type_osm
            list.add(MapModeSelectModel(id, imageRes, name, areEqual))
        }
        adapter.submitList(list)
        return Unit
    }
}
