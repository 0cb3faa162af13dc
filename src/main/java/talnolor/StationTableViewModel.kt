package talnolor

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.utils.getDateString

/**
 * The station table result of an activity: the request, the departure and the arrival board
 * searched for it (one [StationTableFacade] each), the products the user selected, and the title
 * and date read from the board shown last.
 */
class StationTableViewModel(application: Application) : AndroidViewModel(application) {

    /** The request of the boards; the result screen sets it from its arguments. */
    var requestParams: TripRequestParams = TripRequestParams()

    val stationTableFacadeLive = MutableLiveData<StationTableFacade>()
    val arrivalStationTableFacadeLive = MutableLiveData<StationTableFacade>()

    /** The products available at the board's stop, as each facade is handed them. */
    val negativeSearchHandler = MutableLiveData<ProductMask>()

    /** The products the user selected: a facade shows the board's journeys of these products. */
    val negativeSearchText = MutableLiveData<ProductMask?>(ProductMask.ALL)

    /** Whether the button that repeats the search in the offline data shows. */
    val addon = MutableLiveData(false)

    /** True when the boards are searched in the offline data only. */
    var config = false

    val switchToOfflineMode: LiveData<Boolean>
        get() = addon

    /** Cleared before the journey stops of an entry open. */
    val switchAllowed = MutableLiveData<Boolean?>()

    private val board: LiveData<EntryList> = MediatorLiveData<StationTableFacade>().apply {
        addSource(stationTableFacadeLive) { value = it }
        addSource(arrivalStationTableFacadeLive) { value = it }
    }.switchMap { it.stationTableData }

    /** True when the board shown last has no journey at all. */
    val isNegativeSearch: LiveData<Boolean> = board.map { it.isEmpty() }

    /** The day of the first journey of the board shown last. */
    val connectionDateProvider: LiveData<CharSequence?> = board.map { it.firstOrNull()?.date()?.getDateString(application) }

    private val infoLocation = MutableLiveData<Location>()

    /** The place of the request (its start), with its details once the server gave them. */
    val currentLocation: LiveData<Location> get() = infoLocation

    /** What the location info shows of the place. */
    val stationTable: LiveData<LocationDisplayBase> = infoLocation.map { LocationDisplayBase(application, it) }

    /**
     * Shows the request's place at once, then again with its details from the server (HCI location
     * details); a failed lookup keeps the place as it was.
     */
    suspend fun loadLocationInfo() {
        val location = requestParams.startLocation ?: return
        infoLocation.value = location
        LocationDetailsUpdate(getApplication(), location, null, false)().onSuccess { infoLocation.value = it }
    }

    companion object {
        /**
         * The view model of the board host screen [parent] (the location info tab's parent), its
         * request read from the screen's [arguments].
         */
        @JvmStatic
        fun provide(activity: FragmentActivity, parent: Fragment, arguments: Bundle): StationTableViewModel =
            ViewModelProvider(parent.viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))[StationTableViewModel::class.java]
                .apply { requestParams = retrieveRequestParams(arguments) }

        /** The result screen's argument that holds the request as its request string. */
        private const val ARG_REQUEST_PARAMS = "ARG_REQUEST_PARAMS"

        @JvmStatic
        fun retrieveRequestParams(arguments: Bundle): TripRequestParams =
            TalnolorRequestParams.ParamsFactory.parse(arguments.getString(ARG_REQUEST_PARAMS).orEmpty()) as? TripRequestParams
                ?: TripRequestParams()
    }
}
