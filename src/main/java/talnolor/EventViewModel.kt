package talnolor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.tracking.Webbug
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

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

    val selectedDate: MutableLiveData<LocalDate?> = MutableLiveData<LocalDate?>()

    /**
     * Clears any stale result before fetching, so observers see the old connections vanish while
     * loading; on failure the result stays null.
     */
    private suspend fun fetchAndPublish(context: Context, date: LocalDate) {
        isLoading.value = true
        try {
            result.value = null
            val fetched = fetchConnections(context, date)
            currentCoroutineContext().ensureActive()
            result.value = fetched
            // The event and the error reset run only after a successful fetch; any failure skips
            // both and publishes the mapped error instead, while a cancellation publishes nothing.
            requestEvent.setEvent()
            error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.toRequestError()
        } finally {
            // Runs on success and failure alike; a cancelled request leaves the flag to its successor.
            if (currentCoroutineContext().isActive) isLoading.value = false
        }
    }

    private suspend fun fetchConnections(context: Context, date: LocalDate): TalnolorResult<EventLocGeoPosResult>? =
        ApiClientFactory.createStationService(context)
            .fetchEventGeoPosition(date)?.also { it.label = label.value }

    fun onDateSelected(date: LocalDate, context: Context) {
        selectedDate.value = date
        // Each selection starts a new coroutine; the request runner cancels the previous request
        // first, so only the latest selection publishes.
        viewModelScope.launch {
            requestRunner.cancelPreviousThenRun { fetchAndPublish(context, date) }
        }
    }

    lateinit var eventItem: EventItem2
    val label: MutableLiveData<String?> = MutableLiveData(null)

    val labelData: MutableLiveData<String?> = label

    /** The answer's events by their start, of the group the label names (all without one); none without an answer. */
    val events: LiveData<List<EventItem2>?> = multiMapLiveData(result, label) { answer, group ->
        answer?.result?.let { FilterableItemList(it).apply { setFilter(group) }.getItems() }
    }

    /** Opens the details of a tapped event, which the details screen reads as [eventItem]. */
    fun showEventDetails(activity: FragmentActivity, navigation: TalnolorViewNavigation, event: EventItem2) {
        eventItem = event
        navigation.navigate(EventDetailsFragment(), 7)
    }

    /** Asks for another day in the date picker and searches that day's events. */
    fun selectDateViaDialog(activity: FragmentActivity) {
        DatePickerDialogHelper(activity, selectedDate.value) { date, _ -> onDateSelected(date, activity) }.show()
    }

    /** Shows only the events of the picked group (all for none): its id becomes the label. */
    fun onFilterByGroup(activity: FragmentActivity, group: EventGroup2?) {
        Webbug.trackEvent("events-category-selected")
        label.value = group?.id
    }

}
