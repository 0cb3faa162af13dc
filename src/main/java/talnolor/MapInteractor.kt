package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder

/** Moves a screen's map to what its view model selects, and tells the screen what to show about it. */
class MapInteractor(val context: Context, val mapComponent: MapComponent) {
    val errorMessage: LiveData<CharSequence> = MutableLiveData()
    val infoMessage: LiveData<CharSequence> = MutableLiveData()
    private val _zoomRequest = MutableLiveData<ZoomPositionBuilder?>()
    val zoomRequest: LiveData<ZoomPositionBuilder?> = _zoomRequest

    /** A selected location is zoomed to at its zoom level, unless the selection keeps the viewport. */
    fun bindMapViewModel(mapViewModel: MapViewModel, owner: LifecycleOwner) {
        mapViewModel.selection.observe(owner) { selection ->
            val point = selection?.location?.geoPoint
            if (selection != null && point != null && !selection.retainViewport) {
                _zoomRequest.value = ZoomPositionBuilder().setBoundsValue(point).setZoomValue(selection.zoomLevel)
                    .setIsAnimated(!selection.overrideAnimationTime)
            }
        }
    }
}
