/*
 * Handles a selected input-mode string for ConnectionRequestFragment2. It switches drag-and-drop
 * on or off, logs a screen view for map mode, builds a map picker and holder when the map expands,
 * updates the holder's feature group and finally stores the mode as the tracked tab.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.StationSetterLocationListener
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils

/** Reacts to a newly selected input mode ("drag_and_drop", "map", ...) of the request screen. */
class SearchFragmentCallback(private val fragment: ConnectionRequestFragment2) : (String) -> Unit {
    override fun invoke(arg: String) {
        val dragAndDrop = fragment.dragAndDropLayout
        if (dragAndDrop != null) {
            dragAndDrop.dragAndDropActive = "drag_and_drop" == arg
            // The flag is set first, and only then is the layout refresh handed to
            // AppUtils.runOnUiThread.
            AppUtils.runOnUiThread(DragLayoutUpdate(dragAndDrop))
        }
        if ("map" == arg) {
            Webbug.trackScreen(fragment.requireActivity(), "locationsearch-frommap")
        }
        if ("map" == arg && fragment.expandingMap) {
            val rootView = fragment.rootView
            // The picker is built only when the root view contains the map container, because the
            // holder is attached to R.id.container_map.
            if (rootView != null && rootView.findViewById<View>(R.id.container_map) != null) {
                val requestContainer = fragment.rootView.findViewById<View>(R.id.request_screen_container)
                val picker = MapPicker(fragment, requestContainer, "picker")
                picker.initialize()
                val model = picker.mapViewModel
                val listener = StationSetterListener(fragment, model)
                model.mapListener = StationSetterLocationListener(listener)
                fragment.mapHolder = picker.createHolder(fragment.childFragmentManager, R.id.container_map)
                MapLiveDataUtils.postValueOnUi(fragment.mapHolder.mapViewModel.enabledFlag, fragment.expandingMap)
            }
        }
        if (fragment.mapHolder != null) {
            // This runs for every mode once a holder exists, so leaving map mode posts false to
            // featureGroupState.
            MapLiveDataUtils.postValueOnUi(fragment.mapHolder.mapViewModel.featureGroupState, "map" == arg)
        }
        fragment.setTrackedTab(arg)
    }
}
