package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

/**
 * The suggestion screen's model: the trip planner's request (SearchRequestFactory), whose start
 * or target a picked suggestion becomes, the field the next pick goes to, and the events of the
 * screen (close, which field to focus, the request to search once both are set).
 */
class SuggestionScreenViewModel : ViewModel() {
    val closeEvent = MutableLiveData<Event<Unit>>()
    val focusOriginEvent = MutableLiveData<Event<Boolean>>()
    val focusDestinationEvent = MutableLiveData<Event<Boolean>>()
    val showLastSearch = MutableLiveData(false)

    /** The request to search, sent once start and target are set; the screen opens the result screen with it. */
    val configEvent = MutableLiveData<Event<NavigationConfig?>>()

    val request: LiveData<NavigationConfig> = SearchRequestFactory.requestLiveData

    /** Whether a picked suggestion becomes the start (else the target): the last focus event's field. */
    val originFocused: LiveData<Boolean> = MediatorLiveData(true).apply {
        addSource(focusOriginEvent) { if (it.peek()) value = true }
        addSource(focusDestinationEvent) { if (it.peek()) value = false }
    }

    fun back() {
        closeEvent.setEvent(Unit)
    }

    /** The location becomes the focused field's; a request then missing the other field focuses it, else it is searched. */
    fun select(location: Location) {
        val current = SearchRequestFactory.current
        val request = if (originFocused.value != false) current.copy(start = location) else current.copy(target = location)
        SearchRequestFactory.update(request)
        when {
            request.start == null -> focusOriginEvent.setEvent(true)
            request.target == null -> focusDestinationEvent.setEvent(true)
            else -> search(request)
        }
    }

    fun search(request: NavigationConfig) {
        configEvent.setEvent(request)
    }
}
