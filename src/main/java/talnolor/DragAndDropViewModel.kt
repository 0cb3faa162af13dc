package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * The drag and drop list's data: the location history's places, the device's position (the
 * resolver reports it here) and whether the take-me-there bar shows.
 */
class DragAndDropViewModel : ViewModel(), CancelableTask2 {
    val items: LiveData<List<HistoryItem<SmartLocation>>> = History.getLocationHistory().liveItems
    val currentPosition = MutableLiveData<Location?>()
    val showTakeMeThere: Boolean = AppSettings.instance.isTakeMeThereEnabled()

    override fun onResult(requestCode: Int, location: Location?) {
        currentPosition.postValue(location)
    }
}
