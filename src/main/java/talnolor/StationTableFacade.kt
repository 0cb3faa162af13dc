package talnolor

import android.app.Application
import de.talnolor.android.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps one station table request: picks online or offline search, exposes loading, result, text
 * and message state, and combines the result with the selected products.
 */
class StationTableFacade(
    @JvmField val requestParams: TripRequestParams,
    internal val context: Application,
    private val coroutineScope: CoroutineScope,
    val availableProducts: MutableLiveData<*>,
    selectedProducts: MutableLiveData<ProductMask?>,
    offlineButtonVisible: MutableLiveData<Boolean>,
    offlineOnly: Boolean
) {

    val stationTableTitle: String =
        context.getString(if (requestParams.isDeparture) R.string.haf_title_stationtable_dep else R.string.haf_title_stationtable_arr)
    private val repository: StationTableRepository =
        StationTableRepositoryFactory.createRepository(context)

    internal val loadingState = MutableLiveData<LoadingState>()
    internal val stationTableSubset = MutableLiveData<StationTableSubsetState>()

    val primaryText = MutableLiveData<CharSequence?>()
    val secondaryText = MutableLiveData<CharSequence?>()
    val offlineButtonVisible = offlineButtonVisible
    val messageEvent: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Set once from offlineOnly; startSearch takes its own mode argument and does not read this
     * field.
     */
    val searchMode = if (offlineOnly) SearchMode.OFFLINE_ONLY else SearchMode.ONLINE_PREFERRED

    @JvmField val loadingStateData: MutableLiveData<LoadingState> = loadingState
    val stationTableData = stationTableSubset
    val primaryTextData = primaryText
    val secondaryTextData = secondaryText
    val messageEventData = messageEvent

    /** The offline hint and the error text under the names the board list binds them by. */
    val offlineSubheadString: LiveData<CharSequence?> = primaryText
    val emptySubheadString: LiveData<CharSequence?> = secondaryText

    /** The search's progress as the board list observes it, with the error text of a failed search. */
    val searchStatus: LiveData<SearchStatusListener> = loadingState.map { SearchStatusListener(it, secondaryText.value) }

    /**
     * Emits an entry only while both a product mask and a result exist; either being null gives
     * null.
     */
    val stationTableSubsetLive: LiveData<StationTableSubsetEntry?> =
        multiMapLiveData(selectedProducts, stationTableData, ::createStationTableSubset)

    /**
     * Posted by [startJourneyStops]: the board list observes it and opens the journey stops of the
     * posted board's request.
     */
    val journeyStopsEvent: MutableLiveData<Event<StationTableFacade>> = MutableLiveData()

    fun startJourneyStops() {
        journeyStopsEvent.setEvent(this)
    }

    private val searchRunner = ControlledRunner<Unit>()

    fun startSearch(searchMode: SearchMode) {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // A new search cancels the one still running
            searchRunner.cancelPreviousThenRun {
                val flow = repository.requestFlow()
                if (flow != null) {
                    // Offline is forced for OFFLINE_ONLY, and chosen under ONLINE_PREFERRED when
                    // the flow itself prefers offline for these params.
                    val useOffline = searchMode == SearchMode.OFFLINE_ONLY
                        || (searchMode == SearchMode.ONLINE_PREFERRED && flow.prefersOffline(requestParams))
                    flow.setOffline(useOffline)
                    // Under ONLINE_PREFERRED the user is told when the search ended up offline.
                    if ((searchMode == SearchMode.ONLINE_PREFERRED) && flow.isOffline()) {
                        messageEvent.setEvent(context.getString(de.talnolor.common.R.string.haf_offline_fallback_hint))
                    }
                    // Preparation runs only for a flow that is online and does not prefer offline.
                    if (!flow.isOffline() && !flow.prefersOffline(requestParams)) {
                        flow.prepare(requestParams)
                    }
                    offlineButtonVisible.value = false
                }
                // Clears any earlier offline hint and error text before the new load starts.
                primaryText.value = null
                secondaryText.value = null
                loadingState.value = LoadingState.LOADING
                // Runs whether or not a flow was found, so a null flow still fetches.
                val result = repository.fetchPage(requestParams)
                handleResult(result)
                offlineButtonVisible.value = false
            }
        }
    }

    /**
     * Shows the board's later entries, the page after the last shown entry (the footer's later
     * button). Without a shown board there is nothing to continue from.
     */
    fun loadLater() {
        val current = stationTableSubset.value ?: return
        coroutineScope.launch(Dispatchers.Main.immediate) {
            searchRunner.cancelPreviousThenRun {
                loadingState.value = LoadingState.LOADING
                handleResult(repository.scrollConnections(current, requestParams))
            }
        }
    }

    // Publishes the search result on the main thread
    private suspend fun handleResult(result: Result<StationTableSubsetState>) {
        // On failure the previous result stays in place; only the error message is shown.
        withContext(Dispatchers.Main.immediate) {
            StationTableResultHandler(result, this@StationTableFacade).invoke(this)
        }
    }

    private fun createStationTableSubset(productMask: ProductMask?, stationTable: StationTableSubsetState?): StationTableSubsetEntry? =
        if (productMask == null || stationTable == null) null else StationTableSubsetEntry(stationTable, productMask)
}
