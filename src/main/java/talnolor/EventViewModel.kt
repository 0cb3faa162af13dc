package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EventViewModel : ViewModel() {
    val requestRunner: ControlledRunner<Unit> = ControlledRunner<Unit>()

    val result: MutableLiveData<TalnolorResult<EventLocGeoPosResult>?> = MutableLiveData<TalnolorResult<EventLocGeoPosResult>?>()
    val resultSummary = result.map(SummaryMapper())
    val requestEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Starts as true so the combined state shows loading before the first date is picked.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingState: MutableStateFlow<Boolean> = loadingFlow
    val error: MutableLiveData<RequestError?> = MutableLiveData()
    val combinedState =
        multiMapLiveData(
            error,
            isLoading,
            resultSummary,
            CombinedStateMapper()
        ).distinctUntilChanged()

    val selectedDate: MutableLiveData<Date2?> = MutableLiveData<Date2?>()

    /**
     * Clears any stale result before fetching, so observers see the old connections vanish while
     * loading; on failure the result stays null.
     */
    private suspend fun fetchAndPublish(context: Context, date: Date2) {
        isLoading.value = true
        try {
            result.value = null
            result.value = fetchConnections(context, date)
            // The event and the error reset run only after a successful fetch; any exception skips
            // both and publishes the mapped error instead.
            requestEvent.setEvent()
            error.value = null
        } catch (e: Exception) {
            error.value = e.toRequestError()
        } finally {
            // Runs on success and failure alike, so isLoading never stays true after a request.
            isLoading.value = false
        }
    }

    private suspend fun fetchConnections(context: Context, date: Date2): TalnolorResult<EventLocGeoPosResult>? =
        ApiClientFactory.createStationService(context)
            .fetchEventGeoPosition(date)?.also { it.label = label.value }

    fun onDateSelected(date: Date2, context: Context) {
        selectedDate.value = date
        // Each selection starts a new coroutine; overlapping requests are not cancelled here, so
        // the last to finish wins.
        viewModelScope.launch {
            fetchAndPublish(context, date)
        }
    }

    lateinit var eventItem: EventItem2
    val label: MutableLiveData<String?> = MutableLiveData(null)

    val labelData: MutableLiveData<String?> = label

}
