package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.livedata.Event

/**
 * The kids dial's model: its places are the quick access favourites (the onboarding keeps the
 * home and the favourite there); a trip dragged or clicked on the dial becomes a request to check
 * ([validationLiveData], the screen checks it while busy), whose search then runs in
 * [startRequest] and is kept in [KidsRequestStore] for the overview.
 */
class DialRequestViewModel(application: Application) : AndroidViewModel(application) {

    val itemsLiveData: LiveData<List<HistoryItem<SmartLocation>>> =
        History.getQuickAccessLocationHistory().liveItems

    private val validation = MutableLiveData<Event<TalnolorConnectionRequestParams>?>()

    /** The request to check, null while none is. */
    val validationLiveData: LiveData<Event<TalnolorConnectionRequestParams>?> = validation

    private val startLocation = MutableLiveData(LocationUtils.createCurrentPosition(application))

    /** Where the dial's trips start: the current position, or the start last chosen. */
    val startLocationLiveData: LiveData<Location> = startLocation

    /** Makes the trip from [start] to [target], departing now, the request to check. */
    fun setLocations(start: Location, target: Location) {
        startLocation.value = start
        validation.value = Event(ConnectionRequest2(start, target))
    }

    /** Searches the checked request's connections for the overview. */
    suspend fun startRequest(params: TalnolorRequestParams) {
        KidsRequestStore.search(getApplication(), params as TalnolorConnectionRequestParams)
    }

    /** The check and the search are over: the dial takes a new trip. */
    fun onRequestFinished() {
        validation.value = null
    }
}
