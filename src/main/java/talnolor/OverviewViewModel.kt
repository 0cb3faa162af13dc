package talnolor

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

/**
 * The kids overview's model: the trip the dial searched ([KidsRequestStore]), its connections or
 * its failure, searched again on a pull, paged earlier or later, or at another time.
 */
class OverviewViewModel(application: Application) : AndroidViewModel(application) {

    /** The kids app's search: its request (config) and answer. */
    val requests = KidsRequestStore

    private val refreshing = MutableLiveData(false)

    /** Whether a search of this screen runs. */
    val refreshStatus: LiveData<Boolean> = refreshing

    /** The request shown: its start, target and time. */
    val updateInfoText: LiveData<NavigationConfig?> = FlowLiveData.asLiveData(KidsRequestStore.request)

    /** The request, its connections (null while none are found) and the search's failure. */
    val connections: Flow<Triple<NavigationConfig?, List<Connection>?, Throwable?>> =
        KidsRequestStore.result.map { Triple(KidsRequestStore.config, it?.getOrNull()?.connections, it?.exceptionOrNull()) }

    /** The failure's text, null while the search has not failed. */
    val errorMessages: Flow<CharSequence?> =
        KidsRequestStore.result.map { result -> result?.exceptionOrNull()?.let { ErrorMessageFormatter.formatErrorForOutput(application, it) } }

    /** Whether the answer has an earlier page. */
    val hasEarlierPageFlow: Flow<Boolean> = KidsRequestStore.result.map { it?.getOrNull()?.earlierContext != null }

    /** Whether the answer has a later page. */
    val hasLaterPageFlow: Flow<Boolean> = KidsRequestStore.result.map { it?.getOrNull()?.laterContext != null }

    /** Whether the answer has connections to page from. */
    val scrollOverDateFlow: Flow<Boolean> = KidsRequestStore.result.map { it?.getOrNull()?.connections?.isNotEmpty() == true }

    /** The connection last tapped in the list, whose details are opened (see [ConnectionLauncher]). */
    val lastScreenRef: MutableStateFlow<Connection?> = KidsRequestStore.selectedConnection

    /** Keeps [connection] as the one whose details are opened. */
    fun selectConnection(connection: Connection) {
        lastScreenRef.value = connection
    }

    /** Searches the request again. */
    fun refresh() {
        KidsRequestStore.config?.let { search(it) }
    }

    /** Searches the request at [dateTime] (null: now), departing or arriving. */
    fun setRequestTime(dateTime: LocalDateTime?, departure: Boolean) {
        KidsRequestStore.config?.let { search(it.copy(time = dateTime, isDeparture = departure)) }
    }

    /** Adds the later ([forward]) or the earlier page. */
    fun scroll(forward: Boolean) = whileRefreshing { KidsRequestStore.scroll(getApplication(), forward) }

    private fun search(config: NavigationConfig) = whileRefreshing { KidsRequestStore.search(getApplication(), config) }

    private fun whileRefreshing(block: suspend () -> Unit) {
        if (refreshing.value == true) return
        refreshing.value = true
        viewModelScope.launch {
            try {
                block()
            } finally {
                refreshing.value = false
            }
        }
    }
}

/** The overview's time button: the request's time and its departure or arrival. */
class ContextTextMapper(private val context: Context) : (NavigationConfig?) -> CharSequence {
    override fun invoke(config: NavigationConfig?): CharSequence =
        StringUtils.getDepartureDateTimeText(context, config?.dateTime, config?.isDeparture ?: true)
}

/** The request's start's name. */
class StartTextMapper : (NavigationConfig?) -> CharSequence? {
    override fun invoke(config: NavigationConfig?): CharSequence? = config?.startLocation?.name
}

/** The request's target's name. */
class TargetTextMapper : (NavigationConfig?) -> CharSequence? {
    override fun invoke(config: NavigationConfig?): CharSequence? = config?.targetLocation?.name
}
