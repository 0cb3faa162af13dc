package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The kids trip details' model: the trip tapped in the overview ([KidsRequestStore.selectedConnection])
 * with the request it was searched for, loaded again from the server on a pull.
 */
class KidsAppDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /** The trip's request: its start and target. */
    val connectionData: LiveData<ConnectionRequest2> = FlowLiveData.asLiveData(KidsRequestStore.request.filterNotNull())

    private val refreshingState = MutableLiveData(false)

    /** Whether the trip is loaded again. */
    val refreshing: LiveData<Boolean> = refreshingState

    private val eventState = MutableLiveData<Event<String>>()

    /** A text to show as a toast: why the trip could not be loaded again. */
    val event: LiveData<Event<String>> = eventState

    /** The trip shown, as it is selected or loaded again. */
    val connectionProvider = ConnectionProvider(KidsRequestStore.selectedConnection.filterNotNull())

    class ConnectionProvider(val connectionFlow: Flow<Connection>)

    /** Loads the trip again (its current times) from the server. */
    fun refresh() {
        // the pull turned the spinner on itself: with no trip to load it is turned off again
        val connection = KidsRequestStore.selectedConnection.value ?: run { refreshingState.value = false; return }
        if (refreshingState.value == true) return
        refreshingState.value = true
        viewModelScope.launch {
            try {
                HciConnectionDataSource(getApplication()).loadConnectionDetails(connection, null, null)
                    .onSuccess { KidsRequestStore.selectedConnection.value = it }
                    .onFailure { eventState.value = Event(ErrorMessageFormatter.formatErrorForOutput(getApplication(), it).toString()) }
            } finally {
                refreshingState.value = false
            }
        }
    }
}

/** A trip's state, as the kids screens read it: cancelled or not. */
val Connection.status: EventStatus
    get() = problemState
