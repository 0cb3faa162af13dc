package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The trip search shared by the screens of the search flow (scoped to the activity): the request
 * the result screen shows, its loading state and paging, the TRM banner's place (the target). The
 * search itself runs in the result screen's [ConnectionOverviewViewModel], which the screen hands
 * over through [showResults] when it is created.
 */
abstract class BaseConnectionViewModel : ViewModel() {

    private val search = MutableLiveData<ConnectionOverviewViewModel?>(null)

    /** The request of the search shown. */
    val request: LiveData<NavigationConfig?> = search.switchMap { it?.searchParams ?: MutableLiveData(null) }

    /** The option values of the searched request, as a new search of the result screen sets them (filters, reset options). */
    val requestData: Flow<Map<String, Any>> = request.asFlow().filterNotNull().map { it.params }.distinctUntilChanged()

    /** The state of the selected group's search. */
    val searchState: LiveData<LoadResult<ConnectionResult>> =
        search.switchMap { it?.selectedGroupLoadingState ?: MutableLiveData(LoadResult()) }

    val loadingEarlier: LiveData<Boolean> = searchState.map { it.loading && it.isScrolling.first }.distinctUntilChanged()

    val loadingLater: LiveData<Boolean> = searchState.map { it.loading && it.isScrolling.second }.distinctUntilChanged()

    /** The place the TRM banners show content for: the request's target. */
    val trmLocation: LiveData<Location?> = request.map { it?.target }.distinctUntilChanged()

    /** A search of a request that waits for its receiver (the result screen's deferred search). */
    val requestEvent: LiveData<Event<NavigationConfig>> =
        search.switchMap { it?.mutableConnectionEvent ?: MutableLiveData() }

    fun showResults(overview: ConnectionOverviewViewModel) {
        search.value = overview
    }

    fun refresh() = forEachActive { it.refresh() }

    fun loadEarlier() = forEachActive { it.searchEarlier() }

    fun loadLater() = forEachActive { it.searchLater() }

    /**
     * Searches the request again with its options at their defaults: start, target, vias, time
     * and departure or arrival stay, as the trip planner's options reset keeps them.
     */
    fun resetOptions() {
        val overview = search.value ?: return
        val current = overview.searchParams.value ?: return
        overview.search(NavigationConfig(current.start, current.target, current.time, current.isDeparture, vias = current.vias))
    }

    /** A connection of the list to open: the result screen opens its details. */
    val connectionEvent = MutableLiveData<Event<Connection>>()

    fun openConnection(connection: Any?) {
        connectionEvent.setEvent(connection as? Connection ?: return)
    }

    private fun forEachActive(block: (ConnectionRequestHandler) -> Unit) {
        search.value?.forEachActiveRepository(block, false)
    }
}
