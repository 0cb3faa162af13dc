package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.launch

class StartupViewModel(application: Application) : BaseViewModel(application) {

    /** The journey matcher: the online journey match (the demo type's repository and MainConfig.prepare, which DEFAULT ran first, are in no file). */
    val repository: JourneyDetailsClient = createContextProvider(application)

    /**
     * Used to control overlapping startup loads.
     */
    private val runner = ControlledRunner<Unit>()
    private val mutableSubscriptions = MutableLiveData<Result<List<MatchingJourney>>?>()
    val subscriptions: LiveData<Result<List<MatchingJourney>>?> = mutableSubscriptions

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean?> = mutableLoading

    private val mutableEvents = MutableLiveData<Event<MatchingJourney>>()
    val events: LiveData<Event<MatchingJourney>> = mutableEvents
    /**
     * Public and mutable, unlike the other LiveData fields which expose read-only views.
     */
    val mutableResult = MutableLiveData<Event<Unit>>()

    /** Whether the shown matches are the offline search's. */
    val mutableBusy = MutableLiveData(false)
    /**
     * True until the first load has run.
     */
    var firstLoad = true
        private set

    /**
     * Matches the journeys of the request; a single match is also sent as an event (the screen
     * may open it at once). A new search cancels the running one.
     */
    fun startJourneyMatch(params: JourneyMatchRequestParams, offline: Boolean) {
        firstLoad = false
        mutableBusy.value = offline
        viewModelScope.launch {
            runner.cancelPreviousThenRun {
                mutableLoading.value = true
                try {
                    val result = repository.match(params)
                    mutableSubscriptions.value = result
                    result.getOrNull()?.singleOrNull()?.let { mutableEvents.value = Event(it) }
                } finally {
                    mutableLoading.value = false
                }
            }
        }
    }
}
