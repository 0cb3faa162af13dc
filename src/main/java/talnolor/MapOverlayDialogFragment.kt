/*
 * Shows a dialog, placed at the top right, from which the user picks the map mode and switches map
 * layers, all edited in the host map screen's view model. On view creation it wires close, touch
 * and finish listeners, then feeds two lists from view model data: the mode list from the mobility
 * map state, and the layer list from the live map settings together with the mobility state. The
 * layer adapter's handler writes toggles back to that same view model, so the observed data, and
 * with it the lists, reflect each change.
 */
package talnolor

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData

class MapOverlayDialogFragment : DialogFragment() {
    /**
     * The view model of the map screen that shows the overlay, so the overlay edits the same map
     * state as its host.
     */
    private val viewModelLazy = lazy(MapOverlayViewModelInit(this))

    override fun getTheme() = R.style.HaCon_MapOverlay

    /**
     * Cast from the lazy value; the delegate's initializer must yield a MapViewModel or this
     * access throws a ClassCastException.
     */
    val mapViewModel: MapViewModel
        get() = viewModelLazy.value as MapViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.haf_view_map_material_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener(MapOverlayCloseListener(this))

        val modeTitle = view.findViewById<View>(R.id.text_map_overlay_mode_title)
        val layerTitle = view.findViewById<View>(R.id.text_map_overlay_layer_title)
        view.findViewById<View>(R.id.picker_content_root)
            .setOnTouchListener(MapOverlayTouchListener(this, modeTitle, layerTitle))

        view.findViewById<View>(R.id.button_map_overlay_finish)
            .setOnClickListener(MapOverlayFinishListener(this))

        val modeList = view.findViewById<RecyclerView>(R.id.list_map_overlay_mode)
        val modeAdapter = MapModeSelectAdapter(MapOverlayModeCallback(this))
        // Observing with viewLifecycleOwner stops these updates when the view is destroyed, even
        // if the fragment itself lives on.
        mapViewModel.mobilityMapState.map(MapOverlayModeMapper()).observe(viewLifecycleOwner, FunctionObserver(MapModeListMapper(modeAdapter, this, modeList)))
        modeList.adapter = modeAdapter

        val layerGroup = view.findViewById<Group>(R.id.group_map_overlay_layer)
        val layerList = view.findViewById<RecyclerView>(R.id.list_map_overlay_layer)
        val layerAdapter = MapLayerSelectAdapter(LayerSettingsHandler(this))
        // Layer rows depend on both the live map settings and the mobility map state, which are
        // passed here together with a PairFactory.
        multiMapLiveData(mapViewModel.liveMapSettings, mapViewModel.mobilityMapState, PairFactory()).observe(viewLifecycleOwner, FunctionObserver(MapLayerUpdater(this, layerAdapter, layerGroup, 0)))
        layerList.adapter = layerAdapter

        modeTitle?.let { ViewUtils.setVisible(it, true) }
        layerTitle?.let { ViewUtils.setVisible(it, true) }

        requireDialog().window?.setGravity(Gravity.TOP or Gravity.RIGHT)
    }

    companion object {
        /**
         * Compares the event's raw screen coordinates with the view's on-screen bounds; for
         * example a 100 by 50 view at screen (10, 20) accepts raw points from (10, 20) up to but
         * not including (110, 70).
         */
        @JvmStatic
        fun isTouchInside(view: View, event: MotionEvent): Boolean {
            val locations = IntArray(2)
            view.getLocationOnScreen(locations)
            val loc = locations
            val rect = Rect(loc[0], loc[1], view.width + loc[0], view.height + loc[1])
            return rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
    }
}
