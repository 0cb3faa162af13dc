/*
 * Exposes a connection store's load state to the UI and starts searches. The store is a shared
 * singleton created on first use. Its load state becomes a state flow in the view model's scope,
 * and each small Flow class maps that LoadResult to one signal. reload takes the current request
 * from the request factory, clears the store and searches.
 */
package talnolor

import android.app.Application
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ConnectionViewModel(application: Application) : BaseViewModel(application) {

    private val settingsProvider = ConnectionSettingsProvider.getInstance(application)

    /**
     * Reuses KidsConnectionStore.instance if it is set. Otherwise it builds the store from a
     * search data source chosen by the feature flag and an HCI network data source, then publishes
     * it so later instances reuse it.
     */
    val repository: KidsConnectionStore = KidsConnectionStore.instance ?: run {
        val searchMethod = FeatureFlags.instance.getSearchMethod()
        val searchDataSource = createSearchDataSource(application, searchMethod)
        val networkDataSource = HciConnectionDataSource(application)
        KidsConnectionStore(searchDataSource, networkDataSource).also {
            KidsConnectionStore.instance = it
        }
    }

    /**
     * Starts from an empty LoadResult until the store's load state emits.
     */
    val state = FlowReduceUtils.stateIn(
        repository.api.loadState,
        getViewModelScope(this),
        SharingMode.defaultMode,
        LoadResult()
    )

    private val config = SearchRequestFactory.instance

    class ErrorMessageFlow(private val source: Flow<LoadResult>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) = 
            source.map { it.error?.peek()?.message }.collect(collector)
    }
    val errorMessages: Flow<String?> = ErrorMessageFlow(state)

    class LoadingFlow(private val source: Flow<LoadResult>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = 
            source.map { it.loading }.collect(collector)
    }
    val loadingState: LiveData<Boolean> = LoadingFlow(state).asLiveData()

    class ActionEnabledFlow(private val source: Flow<LoadResult>) : Flow<Boolean> {
        // Enabled only when no load is running and a result exists; a result that comes with an
        // error still enables the action.
        override suspend fun collect(collector: FlowCollector<Boolean>) = 
            source.map { !it.loading && it.result != null }.collect(collector)
    }
    val actionEnabled: Flow<Boolean> = ActionEnabledFlow(state)

    class ResultReadyFlow(private val source: Flow<LoadResult>) : Flow<Boolean> {
        // Unlike actionEnabled, this ignores the loading flag.
        override suspend fun collect(collector: FlowCollector<Boolean>) = 
            source.map { it.error == null && it.result != null }.collect(collector)
    }
    val resultReady: Flow<Boolean> = ResultReadyFlow(state)
    val settings = this.config.options
    val quickAccessHistory: LiveData<List<HistoryItem<SmartLocation>>> = 
        History.getQuickAccessLocationHistory().liveItems
    val connectionSettings = settingsProvider.connectionSettings

    val busy = MutableLiveData(false)
    val busyState: LiveData<Boolean> = busy

    val errorEvents = MutableLiveData<Event<String>>()
    val errors: LiveData<Event<String>> = errorEvents

    fun reload() {
        // The cast throws ClassCastException if the factory's current request is of another type.
        val request = this.config.currentRequest as ConnectionRequestParams
        repository.clear()
        repository.search(request)
    }
}
